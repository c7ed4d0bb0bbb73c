/*
 * Mutable marker for one scan, holding an index, a limit and a found flag. reset restores their
 * starting values and dump writes them to the debug log.
 */
package app.core;

/**
*  Internal scan state marker.
*/
public class ScanState {
  int index = -1;
  int limit = Integer.MAX_VALUE;
  boolean found = false;

  private static final String[] logLabels = { decode(""), decode(""), decode("") };

  /** Decodes an obfuscated string constant. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
        case 0: key = 70; break;
        case 1: key = 86; break;
        case 2: key = 40; break;
        case 3: key = 109; break;
        default: key = 122; break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

  /**
   * Must match the field initializers so that a reused instance looks fresh: index -1, limit
   * Integer.MAX_VALUE, not found.
   */
  void reset() {
    this.index = -1;
    this.limit = Integer.MAX_VALUE;
    this.found = false;
  }

  void dump() {
    // Labels go between the fields in the order 1, 0, 2.
    Log.debug(logLabels[1] + this.index + logLabels[0] + this.limit + logLabels[2] + this.found);
  }
}
