/*
 * Holds a named block with alias strings and a lazily made map of member entries keyed by string,
 * passing name, context, kind and registry to BaseBlock. The public constructor fixes the context
 * to Context.TYPE, and the protected one takes any context with kind 0.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

public class EntryHolder2 extends BaseBlock {
   private Map<String, MemberInfo> entries;
   private final String[] aliases;

   public EntryHolder2(String name, int kind, ObjectRegistry registry, String... aliases) {
      super(name, Context.TYPE, kind, registry);
      this.aliases = aliases;
   }

   protected EntryHolder2(String name, Context context, ObjectRegistry registry, String... aliases) {
      super(name, context, 0, registry);
      this.aliases = aliases;
   }

   public String[] getAliases() {
      return this.aliases;
   }

   @Override
   public ObjectRegistry getDefaultTarget() {
      return this.owner;
   }

   @Override
   public Map<String, MemberInfo> getEntries() {
      int flag = SettingsStore.flags;
      // When SettingsStore.flags is 0, the map is created on the first call and the same instance
      // is returned afterwards; otherwise the field is returned as it stands.
      if (flag == 0) {
         if (this.entries == null) {
            this.entries = new HashMap<>();
         }

         return this.entries;
      } else {
         return this.entries;
      }
   }
}
