/*
 * Adapts a CharSequence to java.text.CharacterIterator over indices 0 up to the length read at
 * creation, using one mutable cursor. next and previous move the cursor only when the new index is
 * in range, and otherwise return DONE. setIndex stores any index unchecked and then reports it
 * through current. While StateHolder.depth is nonzero, current, next and previous return the
 * cursor value cast to char and leave the cursor in place.
 */
package com.zenbenex;

import java.text.CharacterIterator;

final class CharSequenceIterator implements CharacterIterator
   {
   // Constructors
   private CharSequenceIterator(CharSequence text,int end,int cursor)
      {
      this.text=text;
      this.cursor=cursor;
      // end is fixed here, so a mutable sequence that later grows or shrinks is not seen.
      this.end=end;
      }
   // Factories
   static CharacterIterator of(CharSequence text)
      {return newIterator(text);}
   private static CharacterIterator newIterator(CharSequence text)
      {return new CharSequenceIterator(text,text.length(),0);}
   // Operations
   @Override
   public char current()
      {int cursor;
      // Only the upper bound is tested: an index at or past end gives DONE.
      return (StateHolder.depth!=0)?(char)(cursor=this.cursor):
         ((cursor=this.cursor)>=end)?CharacterIterator.DONE:
         text.charAt(cursor);}
   @Override
   public char first()
      {return setIndex(0);}
   @Override
   public int getBeginIndex()
      {return 0;}
   @Override
   public int getEndIndex()
      {return end;}
   @Override
   public int getIndex()
      {return cursor;}
   @Override
   public char last()
      {return setIndex(end-1);}
   @Override
   public Object clone()
      {throw new UnsupportedOperationException();}
   @Override
   public char next()
      {int cursor;
      // Past the last char the cursor stays put: for "ab" at index 1, 2 >= 2 gives DONE and the
      // index remains 1.
      return (StateHolder.depth!=0)?(char)(cursor=(this.cursor+1)):
         ((cursor=(this.cursor+1))>=end)?CharacterIterator.DONE:
         text.charAt((this.cursor=cursor));}
   @Override
   public char previous()
      {int cursor;
      // Mirrors next: from index 0 this gives DONE and the cursor stays at 0.
      return (StateHolder.depth!=0)?(char)(cursor=(this.cursor-1)):
         ((cursor=(this.cursor-1))>=0)?
            text.charAt((this.cursor=cursor)):
            CharacterIterator.DONE;}
   @Override
   public char setIndex(int cursor)
      {this.cursor=cursor; return current();}

   // State
   private final CharSequence text;
   private int cursor;
   private int end;
}
