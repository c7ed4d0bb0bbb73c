/*
 * Shared comparator that orders any objects by their toString text, ignoring case. A null argument
 * throws NullPointerException.
 */
package com.zenbenex;

import java.util.Comparator;

class CaseInsensitiveComparator2
  implements java.util.Comparator
{

  private CaseInsensitiveComparator2() {
  }

  @Override
  public int compare(Object o1, Object o2) {
      return o1.toString().compareToIgnoreCase(o2.toString());
  }

  static final Comparator INSTANCE = new CaseInsensitiveComparator2();

}
