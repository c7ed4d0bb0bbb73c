/*
 * Pairs a code with a name whose `hashCode` is computed once here.
 */
package com.zenbenex;

class HashedName {
   final int hash;
   final int code;
   final String name;

   HashedName(int code, String name) {
      this.code = code;
      this.name = name;
      this.hash = name.hashCode();
   }
}
