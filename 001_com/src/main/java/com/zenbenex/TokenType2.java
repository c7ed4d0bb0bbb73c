/*
 * Defines a closed set of 19 string-backed token constants plus a public label string, all built
 * in the static initializer. That block decodes 20 strings in turn with the same key. The first
 * goes into label and the others fill NAMES slots 0 to 18 in order. Each constant is then built
 * from one slot.
 */
package com.zenbenex;

public final class TokenType2 extends StringEnum {
  public final static TokenType2 BRACE;

  public final static TokenType2 COMMA;

  public final static TokenType2 SEMICOLON;

  public final static TokenType2 COLON;

  public final static TokenType2 DOT;

  public final static TokenType2 PAREN;

  public final static TokenType2 EQUALS;

  public final static TokenType2 PLUS;

  public final static TokenType2 MINUS;

  public final static TokenType2 STAR;

  public final static TokenType2 SLASH;

  public final static TokenType2 PERCENT;

  public final static TokenType2 BANG;

  public final static TokenType2 QUESTION;

  public final static TokenType2 TILDE;

  public final static TokenType2 AMPERSAND;

  public final static TokenType2 PIPE;

  public final static TokenType2 LESS;

  public final static TokenType2 GREATER;

  /**
   * Decoded names in decode order. They do not follow field order: BRACE uses slot 13 and LESS
   * slot 0.
   */
  private static final String[] NAMES;

  /**
   * Taken from the first string decoded, before any NAMES slot is filled, and used by no constant.
   */
  public static final String label;

  /**
   * Private, so only the static initializer creates instances, and the 19 constants are the only
   * ones.
   */
  private TokenType2(String name) {
    super(name);
  }

  static {
    String encoded = "";
    String[] strings = new String[19];
    String labelText = null;
    // slot is the NAMES index for the next decoded string, and stage picks the branch that stores
    // it. Trace: stage 18 stores label, and stage -1 then falls to default, which fills slot 0 and
    // moves to slot 1 and stage 0. From there, stage k fills slot k+1, so stage 17 fills slot 18
    // and leaves, after 20 passes.
    int slot = 0, stage = 18;
    decode: while (true) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      // XOR-decode the string with a five-value rolling key
      while (index < chars.length) {
        int key;
        switch (index % 5) {
        case 0:
          key = 54;
          break;
        case 1:
          key = 127;
          break;
        case 2:
          key = 37;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 71;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      }
      // Interning makes equal names share one String instance.
      String decoded = new String(chars).intern();
      switch (stage) {
      case 0:
        strings[slot] = decoded;
        slot = 2;
        // Each branch sets the input for the next pass and advances stage before the loop repeats.
        encoded = "";
        stage = 1;
        break;
      case 1:
        strings[slot] = decoded;
        slot = 3;
        encoded = "";
        stage = 2;
        break;
      case 2:
        strings[slot] = decoded;
        slot = 4;
        encoded = "";
        stage = 3;
        break;
      case 3:
        strings[slot] = decoded;
        slot = 5;
        encoded = "";
        stage = 4;
        break;
      case 4:
        strings[slot] = decoded;
        slot = 6;
        encoded = "";
        stage = 5;
        break;
      case 5:
        strings[slot] = decoded;
        slot = 7;
        encoded = "";
        stage = 6;
        break;
      case 6:
        strings[slot] = decoded;
        slot = 8;
        encoded = "";
        stage = 7;
        break;
      case 7:
        strings[slot] = decoded;
        slot = 9;
        encoded = "";
        stage = 8;
        break;
      case 8:
        strings[slot] = decoded;
        slot = 10;
        encoded = "";
        stage = 9;
        break;
      case 9:
        strings[slot] = decoded;
        slot = 11;
        encoded = "";
        stage = 10;
        break;
      case 10:
        strings[slot] = decoded;
        slot = 12;
        encoded = "";
        stage = 11;
        break;
      case 11:
        strings[slot] = decoded;
        slot = 13;
        encoded = "";
        stage = 12;
        break;
      case 12:
        strings[slot] = decoded;
        slot = 14;
        encoded = "";
        stage = 13;
        break;
      case 13:
        strings[slot] = decoded;
        slot = 15;
        encoded = "";
        stage = 14;
        break;
      case 14:
        strings[slot] = decoded;
        slot = 16;
        encoded = "";
        stage = 15;
        break;
      case 15:
        strings[slot] = decoded;
        slot = 17;
        encoded = "";
        stage = 16;
        break;
      case 16:
        strings[slot] = decoded;
        slot = 18;
        encoded = "";
        stage = 17;
        break;
      case 17:
        strings[slot] = decoded;
        // The labeled break leaves the whole loop; a plain break would only leave the switch and
        // decode again.
        break decode;
      case 18:
        labelText = decoded;
        encoded = "";
        // No case matches -1, so the next pass goes to default, which fills slot 0.
        stage = -1;
        break;
      default:
        strings[slot] = decoded;
        slot = 1;
        encoded = "";
        stage = 0;
      }
    }
    // Assigned only after all 20 passes, once every slot is filled.
    label = labelText;
    NAMES = strings;
    // Each slot from 0 to 18 backs exactly one constant. Changing the mapping so that two
    // constants use the same slot would give them the same name.
    BRACE = new TokenType2(NAMES[13]);
    COMMA = new TokenType2(NAMES[12]);
    SEMICOLON = new TokenType2(NAMES[16]);
    COLON = new TokenType2(NAMES[2]);
    DOT = new TokenType2(NAMES[18]);
    PAREN = new TokenType2(NAMES[15]);
    EQUALS = new TokenType2(NAMES[17]);
    PLUS = new TokenType2(NAMES[4]);
    MINUS = new TokenType2(NAMES[7]);
    STAR = new TokenType2(NAMES[8]);
    SLASH = new TokenType2(NAMES[3]);
    PERCENT = new TokenType2(NAMES[6]);
    BANG = new TokenType2(NAMES[1]);
    QUESTION = new TokenType2(NAMES[11]);
    TILDE = new TokenType2(NAMES[10]);
    AMPERSAND = new TokenType2(NAMES[5]);
    PIPE = new TokenType2(NAMES[14]);
    LESS = new TokenType2(NAMES[0]);
    GREATER = new TokenType2(NAMES[9]);
  }
}
