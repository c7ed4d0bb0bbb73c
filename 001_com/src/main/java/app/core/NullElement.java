/*
 * A Node3 that stands for "no node". Every mutator ignores its input, every comparison returns
 * false, searches return null, and position and child count are zero. Its type is 3, and every
 * string form returns the same decoded label. getFirstChild and getNext return the node itself, so
 * a walk that stops only on null never ends; callers must check the child count or the node's
 * identity instead.
 */
package app.core;

public class NullElement implements Node3 {
   private static final String label;

   @Override
   public void addChild(Node3 node) {
   }

   @Override
   public boolean equalsTree(Node3 node) {
      // Returns false even when node is this same instance.
      return false;
   }

   @Override
   public boolean equalsTreePartial(Node3 node) {
      return false;
   }

   @Override
   public boolean equalsNode(Node3 node) {
      return false;
   }

   @Override
   public boolean equalsList(Node3 node) {
      return false;
   }

   @Override
   public boolean equalsListPartial(Node3 node) {
      return false;
   }

   @Override
   public Channel findAll(Node3 node) {
      // Returns null rather than an empty Channel, so callers must check the result before using
      // it.
      return null;
   }

   @Override
   public Channel findAllPartial(Node3 node) {
      return null;
   }

   @Override
   public int getColumn() {
      return 0;
   }

   @Override
   public Node3 getFirstChild() {
      // Returns itself, never null, though getNumberOfChildren reports 0.
      return this;
   }

   @Override
   public int getLine() {
      return 0;
   }

   @Override
   public Node3 getNext() {
      return this;
   }

   @Override
   public int getNumberOfChildren() {
      return 0;
   }

   @Override
   public String getLabel() {
      return label;
   }

   @Override
   public int getType() {
      // Always 3; setType cannot change it.
      return 3;
   }

   @Override
   public void initialize(Node3 node) {
   }

   @Override
   public void initialize(Severity token) {
   }

   @Override
   public void initialize(int type, String text) {
   }

   @Override
   public void setFirstChild(Node3 node) {
   }

   @Override
   public void setNext(Node3 node) {
   }

   @Override
   public void setLabel(String text) {
   }

   @Override
   public void setType(int type) {
   }

   @Override
   public String toString() {
      // toString, toStringList and toStringTree all give the same single label, since there is no
      // tree to print.
      return this.getLabel();
   }

   @Override
   public String toStringList() {
      return this.getLabel();
   }

   @Override
   public String toStringTree() {
      return this.getLabel();
   }

   static {
      label = decode("");
   }

   // the string constant is stored XOR-scrambled and restored when the class loads
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 66;
            break;
         case 1:
            key = 122;
            break;
         case 2:
            key = 16;
            break;
         case 3:
            key = 1;
            break;
         default:
            key = 45;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
