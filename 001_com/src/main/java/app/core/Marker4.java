package app.core;

import java.io.Serializable;

/**
 * Serializable marker identified by a symbol string.
 */
public final class Marker4 implements Serializable{

  private static final long serialVersionUID = -5897871379012808115L;

  private static int nextOrdinal = 0;

  private final int ordinal = nextOrdinal++;

  private final transient String symbol;

  Marker4(String symbol) {
    this.symbol = symbol;
  }

  public char firstChar() {
    return symbol.charAt(0);
  }

  @Override
  public String toString() {
    return symbol;
  }

  private static final Marker4[] ALL_VALUES = {Base.FIRST,
          Base.SECOND,
          Base.THIRD,
          Base.FOURTH,
          Base.FIFTH,
          Base.SIXTH};

  /**
   * Finds the marker that matches the input text.
   * @param input input string
   * @param colored selects which markers are matched besides the common ones
   * @return matching marker, or null when none matches
   */
  static Marker4 parse(String input, boolean colored) {
    if (input.equals(strings[5]) || input.equals("")) {
      return Base.SIXTH;
    } else if (input.equals(strings[3]) || input.equals("")) {
      return Base.FIFTH;
    } else if (colored) {
      if (input.equals(strings[1]) || input.equals("")) {
        return Base.SECOND;
      } else if (input.equals(strings[4]) || input.equals("")) {
        return Base.FIRST;
      } else {
        return null;
      }
    } else {
      if (input.equals(strings[2]) || input.equals("")) {
        return Base.THIRD;
      } else if (input.equals(strings[0]) || input.equals("")) {
        return Base.FOURTH;
      } else {
        return null;
      }
    }
  }

  /**
   * Preserve singleton property when de-serializing.
   */
  private Object readResolve() {
    return ALL_VALUES[ordinal]; 
  }

    private static final String[] strings = {"", "", "", "", "", ""};

    static {
        for (int i = 0; i < strings.length; i++) {
            char[] chars = strings[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ mask(j));
            }
            strings[i] = new String(chars).intern();
        }
    }

    /**
     * Returns the value that the character at the given position is XOR-ed with.
     */
    private static int mask(int position) {
        switch (position % 5) {
            case 0:
                return 63;
            case 1:
                return 113;
            case 2:
                return 5;
            case 3:
                return 86;
            default:
                return 30;
        }
    }
}
