/*
 * Orders PackedBytes items by ascending version, comparing the long values directly so no int
 * difference can overflow.
 */
package com.zenbenex;

import java.util.Comparator;

public class VersionComparator implements Comparator 
{ 
  /**
   * Compares two store items by version.
   * @param one first item
   * @param two second item
   */
  @Override
  public int compare(Object one, Object two) 
  {
	int a = Debug2.flag;
	  
	PackedBytes store1 = (PackedBytes) one;
	PackedBytes store2 = (PackedBytes) two;

    long versionOne  = store1.getVersion();
    long versionTwo = store2.getVersion();
    // For example, versions 3 and 7 give -1, 7 and 3 give 1, and equal versions give 0.
    int value = versionOne < versionTwo ? -1 : versionOne == versionTwo ? 0 : 1;

    if (a == 0)
    {
      if (value == 0) return 0;
      
      versionOne  = store1.getVersion();
      versionTwo = store2.getVersion();
      value = versionOne < versionTwo ? -1 : versionOne == versionTwo ? 0 : 1;              
     
      if (value < 0) return -1;
      value = 1;
    }
    
    return value;
  }
  
  
  @Override
  public boolean equals(Object obj)
  {
	return super.equals(obj);  
  }
}
