/*
 * An exception that records where a problem was found: a source name, a line and a column. A value
 * of -1 means the position is unknown, and null means the source is unknown. toString puts
 * location text from TextProvider before the message.
 */
package app.core;

public class LocatedException extends ValidationException {
   /**
    * These fields are public and mutable, so the getters can return values set after construction.
    */
   public String source;
   public int line;
   public int column;
   private static final String defaultMessage;

   public LocatedException() {
      // Without a message, the class's own default text is used.
      super(defaultMessage);
      this.source = null;
      this.line = -1;
      this.column = -1;
   }

   public LocatedException(String message) {
      super(message);
      this.source = null;
      this.line = -1;
      this.column = -1;
   }

   public LocatedException(String message, String source, int line) {
      // Only the column is left unknown here, as -1.
      this(message, source, line, -1);
   }

   public LocatedException(String message, String source, int line, int column) {
      super(message);
      this.source = source;
      this.line = line;
      this.column = column;
   }

   public int getColumn() {
      return this.column;
   }

   public String getMessageText() {
      // Returns the same text as getMessage.
      return this.getMessage();
   }

   public String getSource() {
      return this.source;
   }

   public int getLine() {
      return this.line;
   }

   public String toString() {
      // Unlike Throwable.toString, the class name is left out: the text is the location prefix
      // followed directly by the message.
      return TextProvider.getInstance().format(this.source, this.line, this.column) + this.getMessage();
   }

   static {
      defaultMessage = decode("");
   }

   // the string constant is stored XOR-scrambled and restored when the class loads
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 20;
            break;
         case 1:
            key = 123;
            break;
         case 2:
            key = 67;
            break;
         case 3:
            key = 15;
            break;
         default:
            key = 12;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
