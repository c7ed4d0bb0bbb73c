/*
 * Version number that orders by one integer key built from major, minor and patch. Subclasses
 * supply the rest.
 */
package com.zenbenex;

abstract class SortableVersion implements Comparable
{
  int major;
  int patch;
  int minor;

  /**
   * The argument order is patch, minor, major, the reverse of the field order.
   */
  SortableVersion(int patch, int minor, int major)
  {
    this.patch = patch;
    this.minor = minor;
    this.major = major;
  }

  // Orders by descending sort key; equal keys compare as 0, other types as 1.
  @Override
  public int compareTo(Object o)
  {
    int c = MessageFormatter.count;
    int result = 1;
    int value = o instanceof SortableVersion ? 1 : 0;

    // When the count is nonzero, the result is 1 for another SortableVersion and 0 for any other
    // object, with no keys compared.
    if (c == 0)
    {
      compare:
      {
        if (value != 0)
        {
          int key = this.sortKey();
          int okey =
              ((SortableVersion) o).sortKey();
          value = key;
          int other = okey;
          if (c == 0)
          {
            // A larger key gives -1, so version 2.5.7 (key 2005007) sorts before 2.4.0 (key
            // 2004000).
            if (value > other)
            {
              result = -1;
              if (c == 0)
              {
                break compare;
              }
            }
            value = key;
            if (c != 0)
            {
              return value;
            }
            other = okey;
          }
          if (value == other)
          {
            result = 0;
          }
        }
      }
      value = result;
    }
    return value;
  }

  int sortKey()
  {
    // Minor and patch must stay below 1000, or keys overlap: minor 1 with patch 1000 ties with
    // minor 2 with patch 0.
    return patch + 1000 * minor + 1000000
        * major;
  }
}
