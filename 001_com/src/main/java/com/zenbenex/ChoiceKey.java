/*
 * Builds four shared ChoiceKey constants, each wrapping one string that the static initializer
 * derives when the class loads. The string table is filled first, and only then are the constants
 * made from it.
 */
package com.zenbenex;

public class ChoiceKey extends StringEnum {
  public static final ChoiceKey defaultValue;
  public static final ChoiceKey alternate;
  public static final ChoiceKey primary;
  public static final ChoiceKey secondary;
  
  private static final String[] strings;

  public ChoiceKey(String s) {
    super(s);
  }

  static {
    String[] sources = { "", "", "", "" };
    String j[] = new String[4];
    for (int k = 0; k < j.length; k++) {
      // Each character is XORed with one of five masks chosen by its index modulo 5, so index 7
      // takes the case 2 mask; the result is interned.
      char[] ac = sources[k].toCharArray();
      int l = 0x00000000;
      // a single character is decoded before the length check
      boolean flag = ac.length == 1;
      while (true) {
        if (flag) {
          char c = ac[l];
          int mask;
          switch (l % 5) {
          case 0:
            mask = 113;
            break;
          case 1:
            mask = 62;
            break;
          case 2:
            mask = 58;
            break;
          case 3:
            mask = 103;
            break;
          default:
            mask = 72;
            break;
          }
          ac[l] = (char)(c ^ mask);
          l++;
        }
        if (ac.length <= l) break;
        flag = true;
      }
      j[k] = new String(ac).intern();
    }
    strings = j;
    // Slots are not taken in declaration order: alternate uses slot 3, primary slot 1 and
    // secondary slot 2.
    defaultValue = new ChoiceKey(strings[0]);
    alternate = new ChoiceKey(strings[3]);
    primary = new ChoiceKey(strings[1]);
    secondary = new ChoiceKey(strings[2]);
  }
}
