/*
 * A PrintWriter that writes nothing and records the text of each print, println or write call as
 * its own entry. Line separators are never added: one call gives one entry, whatever newlines the
 * text contains. getLines copies the entries, in call order, into a new array.
 */
package app.core;

import com.zenbenex.Flags;

import java.io.PrintWriter;
import java.util.Vector;

class LineCapturingWriter extends PrintWriter {
   /**
    * Entries keep call order. print(String) and write(String) may store null.
    */
   private Vector lines = new Vector();

   LineCapturingWriter() {
      // All output goes to a NullOutputStream; the captured text exists only in lines.
      super(new NullOutputStream());
   }

   public void print(Object value) {
      // A null value throws NullPointerException from toString.
      this.lines.addElement(value.toString());
   }

   public void print(char[] chars) {
      this.lines.addElement(new String(chars));
   }

   public void print(String text) {
      this.lines.addElement(text);
   }

   public void println(Object value) {
      // Same as print: no separator is recorded.
      this.lines.addElement(value.toString());
   }

   public void println(char[] chars) {
      this.lines.addElement(new String(chars));
   }

   public void println(String text) {
      this.lines.addElement(text);
   }

   public void write(char[] chars) {
      this.lines.addElement(new String(chars));
   }

   public void write(char[] chars, int offset, int count) {
      this.lines.addElement(new String(chars, offset, count));
   }

   public void write(String text, int offset, int count) {
      // The range runs from offset to offset+count, so count is a length, not an end index.
      this.lines.addElement(text.substring(offset, offset + count));
   }

   public void write(String text) {
      this.lines.addElement(text);
   }

   /**
    * The returned array is new, so later changes to it do not touch the stored entries.
    */
   public String[] getLines() {
      boolean skipFill = Flags.skipFill;
      int size = this.lines.size();
      String[] result = new String[size];

      for(int i = 0; i < size; ++i) {
         if (skipFill) {
            break;
         }

         result[i] = (String)this.lines.elementAt(i);
         if (skipFill) {
            break;
         }
      }

      if (Flags.switchMode != 0) {
         Flags.skipFill = !skipFill;
      }

      return result;
   }
}
