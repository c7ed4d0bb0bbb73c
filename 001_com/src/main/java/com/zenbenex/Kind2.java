/*
 * Defines six Kind2 column keys, each named by one entry of a six-slot string table that the
 * static block fills. The constructor is private, so these six constants are the only instances.
 * They are created inside the final switch case, after the last slot is stored.
 */
package com.zenbenex;

public class Kind2 extends ColumnKey
{
  public static int enabled;
  public static final Kind2 FIRST;
  public static final Kind2 SECOND;
  public static final Kind2 THIRD;
  public static final Kind2 FOURTH;
  public static final Kind2 FIFTH;
  public static final Kind2 SIXTH;

  private static final String[] strings;

  // Decodes the string table and creates the constants.
  static
  {
    // One slot per constant, filled one per step.
    String[] decoded = new String[6];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    // Steps run -1 through 4. The default branch handles -1, and each case stores the finished
    // string, moves to the next slot and sets the next step, so slots fill in order 0 to 5.
    int step = -1;
    next:
    while (true)
    {
      int current = step;
      char[] source = encoded.toCharArray();
      int length = source.length;
      int pos = 0;
      int limit = length;
      char[] chars = source;
      int mode;
      if (length == 1)
      {
        // A single-character source is transformed at once. Other lengths check for the end first,
        // and an empty source yields at once.
        mode = 0;
      }
      else
      {
        mode = 1;
      }
      while (true)
      {
        if (mode == 0)
        {
          char[] work = chars;
          int slot = pos;
          while (true)
          {
            char c = work[slot];
            int key;
            // Keys cycle by position. Position 12 takes the key for 12 % 5 = 2, which is 84, the
            // same key as position 3.
            switch (pos % 5)
            {
              case 0:
                key = 117;
                break;
              case 1:
                key = 12;
                break;
              case 2:
                key = 84;
                break;
              case 3:
                key = 84;
                break;
              default:
                key = 46;
                break;
            }
            work[slot] = (char) (c ^ key);
            pos++;
            if (limit != 0)
            {
              break;
            }
            work = chars;
            slot = limit;
          }
          mode = 1;
          continue;
        }
        if (limit <= pos)
        {
          String value = new String(chars).intern();
          switch (current)
          {
            case 0:
              target[index] = value;
              target = decoded;
              index = 2;
              encoded = "";
              step = 1;
              continue next;
            case 1:
              target[index] = value;
              target = decoded;
              index = 3;
              encoded = "";
              step = 2;
              continue next;
            case 2:
              target[index] = value;
              target = decoded;
              index = 4;
              encoded = "";
              step = 3;
              continue next;
            case 3:
              target[index] = value;
              target = decoded;
              index = 5;
              encoded = "";
              step = 4;
              continue next;
            case 4:
              target[index] = value;
              strings = decoded;
              // Runs only after slot 5 is stored, so every index read here is set. The constants
              // do not follow slot order: SECOND takes slot 5 and FIFTH takes slot 1.
              FIRST =
                  new Kind2(strings[0]);
              SECOND =
                  new Kind2(strings[5]);
              THIRD =
                  new Kind2(strings[4]);
              FOURTH =
                  new Kind2(strings[3]);
              FIFTH =
                  new Kind2(strings[1]);
              SIXTH =
                  new Kind2(strings[2]);
              break next;
            default:
              target[index] = value;
              target = decoded;
              index = 1;
              encoded = "";
              step = 0;
              continue next;
          }
        }
        mode = 0;
      }
    }
  }

  /**
   * Private, so no Kind2 beyond the six constants can be made.
   */
  private Kind2(String name)
  {
    super(name);
  }
}
