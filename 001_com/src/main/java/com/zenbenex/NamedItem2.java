/*
 * A name and value pair that displays as its name and sorts by it ignoring case.
 */
package com.zenbenex;

class NamedItem2 implements Comparable {
   private final String value;
   private final String name;

   public NamedItem2(String name, String value) {
      this.name = name;
      this.value = value;
   }

   @Override
   public int compareTo(Object other) {
      NamedItem2 item = (NamedItem2)other;
      // "alpha" sorts before "Beta", and "ABC" compares equal to "abc"; an argument of any other
      // type fails the cast.
      return this.name.compareToIgnoreCase(item.name);
   }

   public String getValue() {
      return this.value;
   }

   public String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
