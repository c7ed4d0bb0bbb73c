/*
 * Stands for a position in a PageBlockManager that is either given directly or found later from a
 * short index. resolvePosition fills or refreshes the stored position through the manager, and
 * advancePosition moves it on. Both store their result, so each later call starts from the last
 * value.
 */
package com.zenbenex;

import java.io.IOException;

final class LazyValue {
   long position;
   PageBlockManager source;
   short index;

   LazyValue(PageBlockManager source, long position) {
      this.source = source;
      this.position = position;
   }

   LazyValue(PageBlockManager source, short index) throws IOException {
      this.source = source;
      this.index = index;
   }

   long getPosition() throws IOException {
      return this.position;
   }

   long resolvePosition() throws IOException {
      int flags = Config.flags;
      // With Config.flags 0, a position of 0 means none is known yet, so the index is looked up
      // instead. For example, an object built from an index starts at 0 and takes lookup(index)'s
      // result on its first call.
      if (flags == 0 && this.getPosition() == 0L) {
         try {
            this.position = this.source.lookup(this.index);
            return this.position;
         } catch (IOException e) {
            throw e;
         }
      }

      try {
         // A known position is passed through source.resolve and replaced by the result.
         this.position = this.source.resolve(this.position);
      } catch (IOException e) {
         throw e;
      }

      return this.position;
   }

   long advancePosition() throws IOException {
      this.position = this.source.advance(this.position);
      return this.position;
   }
}
