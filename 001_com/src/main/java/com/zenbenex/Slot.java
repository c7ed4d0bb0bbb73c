/*
 * A view of one record inside a `PackedBytes` store; reads and writes go straight to that shared
 * store.
 */
package com.zenbenex;

class Slot {
   private static final short VALUE_OFFSET = 0;
   private static final short FLAG_OFFSET = 8;
   /**
    * A long value at offset 0 and a short flag at offset 8, 8 + 2 = 10 bytes.
    */
   static final int SIZE = 10;
   PackedBytes memory;
   short address;

   Slot(PackedBytes memory, short address) {
      this.memory = memory;
      this.address = address;
   }

   long getValue() {
      return this.memory.readLong(this.address + 0);
   }

   short getFlag() {
      return this.memory.readShort(this.address + 8);
   }

   void setValue(long value) {
      this.memory.writeLong(this.address + 0, value);
   }

   void setFlag(short flag) {
      this.memory.writeShort(this.address + 8, flag);
   }
}
