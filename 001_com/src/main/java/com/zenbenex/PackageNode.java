/*
 * Package-kind tree node at level 0, owned by an ObjectRegistry, whose child map is created
 * lazily.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

public class PackageNode extends BaseBlock {

   private final ObjectRegistry parent;
   private Map<String, MemberInfo> children;

   public PackageNode(String name, ObjectRegistry parent) {
      super(name, Context.PACKAGE, 0, null);
      this.parent = parent;
   }

   @Override
   public ObjectRegistry getOwner() {
      return this.parent;
   }

   /**
    * When SettingsStore.mode is 0, the first call creates the HashMap and later calls return that
    * same map. Otherwise the field is returned as it stands, which may be null.
    */
   @Override
   public Map<String, MemberInfo> getChildren() {
      Map children = this.children;
      if (SettingsStore.mode == 0) {
         if (children == null) {
            this.children = new HashMap<>();
         }

         children = this.children;
      }

      return children;
   }
}
