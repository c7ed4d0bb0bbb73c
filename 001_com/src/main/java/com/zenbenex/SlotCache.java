/*
 * Keeps up to 817 `Slot` records in a `PackedBytes` store, with a short use count at byte 18 and
 * slots from byte 20, ten bytes apart. `acquire` raises the count and writes -1 into a slot's
 * value; `release` writes 0 and lowers the count. `isActive`, `isFree` and the two scans read each
 * slot's value through lazily created `Slot` views. `getInstance` reuses the store's owner when it
 * already is a `SlotCache`.
 */
package com.zenbenex;

class SlotCache extends OffsetRecord {
   private static final short countOffset = 18;
   static final short baseOffset = 20;
   static final short slotCount = 817;
   /**
    * Views stay null until `slot()` first asks for that index.
    */
   final Slot[] slots = new Slot[817];

   SlotCache(PackedBytes data) {
      super(data);
   }

   static SlotCache getInstance(PackedBytes data) {
      int mode = Config.mode;
      NodeTag owner = data.getOwner();
      NodeTag current = owner;
      // In mode 0 a null owner, or one that is not a `SlotCache`, yields a new cache over the same
      // data.
      if (mode == 0) {
         if (current == null) {
            return new SlotCache(data);
         }

         current = owner;
      }

      if (mode != 0 || current instanceof SlotCache) {
         return (SlotCache)current;
      }

      return new SlotCache(data);
   }

   Slot acquire(int index) {
      // No check of the slot's state, so acquiring one index twice raises the count twice.
      this.setCount((short)(this.getCount() + 1));
      this.slot(index).setValue(-1L);
      return this.slot(index);
   }

   void release(int index) {
      this.slot(index).setValue(0L);
      this.setCount((short)(this.getCount() - 1));
   }

   /**
    * Index must be 0 to 816; anything else throws `ArrayIndexOutOfBoundsException`.
    */
   Slot slot(int index) {
      Slot entry = this.slots[index];
      if (Config.mode == 0) {
         if (entry == null) {
            this.slots[index] = new Slot(this.store, this.slotOffset(index));
         }

         entry = this.slots[index];
      }

      return entry;
   }

   short getCount() {
      return this.store.readShort(18);
   }

   int firstActive() {
      int mode = Config.mode;
      int index = 0;
      while (index < 817) {
         int result = this.isActive(index) ? 1 : 0;
         if (mode != 0) {
            return result;
         }

         // Returns the lowest matching index; after all 817 slots fail, -1.
         if (result != 0) {
            return index;
         }

         index++;
      }

      return -1;
   }

   int firstInactive() {
      int mode = Config.mode;
      int index = 0;
      while (index < 817) {
         int result = this.isFree(index) ? 1 : 0;
         if (mode != 0) {
            return result;
         }

         if (result != 0) {
            return index;
         }

         index++;
      }

      return -1;
   }

   boolean isActive(int index) {
      long value = this.slot(index).getValue();
      // Mode 0 keeps only positive values as 1, so a value of -1 gives sign 0 and the slot reads
      // as inactive.
      int sign = value < 0L ? -1 : (value == 0L ? 0 : 1);
      if (Config.mode == 0) {
         sign = sign > 0 ? 1 : 0;
      }

      return (sign & 1) != 0;
   }

   boolean isFree(int index) {
      boolean active = this.isActive(index);
      if (Config.mode == 0) {
         active = !active;
      }

      return active;
   }

   private void setCount(short count) {
      this.store.writeShort(18, count);
   }

   private short slotOffset(int index) {
      // Index 3 gives 20 + 30 = 50; the last index, 816, gives 8180, and its record ends at byte
      // 8190.
      return (short)(20 + index * 10);
   }
}
