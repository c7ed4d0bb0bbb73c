/*
 * An immutable wrapper around one int identifier, set in the constructor and read through getId.
 */
package com.zenbenex;

public class IdHolder {
   private final int value;

   public IdHolder(int value) {
      this.value = value;
   }

   public int getId() {
      return this.value;
   }
}
