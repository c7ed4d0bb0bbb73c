/*
 * A soft reference that also carries a key, so code polling its queue after the referent is
 * cleared can still read which key it belonged to.
 */
package com.zenbenex;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class KeyedSoftReference extends SoftReference {
   private final Object key;

   public KeyedSoftReference(Object key, Object referent, ReferenceQueue queue) {
      super(referent, queue);
      this.key = key;
   }

   final Object getKey() {
      return this.key;
   }

   final Object getReferent() {
      // Returns null once the garbage collector has cleared the referent.
      return this.get();
   }
}
