/*
 * Filter node that scores a record by whether its message contains the configured value. It
 * returns 0 when either string is null or there is no match, 1 on a match while enabled, and -1 on
 * a match while disabled. The value and the enabled flag come from the setters, or from
 * setParameter keyed by the two constants built at class load.
 */
package app.core;

import com.zenbenex.Flags;

/**
*  Filter that matches when the text of a context contains the configured value.
*  The match is case sensitive.
*/
public class ValueFilter extends AbstractNode {
  public static final String NAME_KEY;
  public static final String VALUE_KEY;

  static {
    VALUE_KEY = decode("");
    NAME_KEY = decode("");
  }

  String value;
  /**
   * Defaults to true, so a filter with only a value set answers 1 on a match.
   */
  boolean enabled = true;

  /** Decodes an obfuscated string constant. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
        case 0: key = 11; break;
        case 1: key = 75; break;
        case 2: key = 32; break;
        case 3: key = 51; break;
        default: key = 49; break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

  public String[] getKeys() {
    // A new array on each call, name key first.
    String[] retval = new String[2];
    retval[0] = NAME_KEY;
    retval[1] = VALUE_KEY;
    return retval;
  }

  public void setParameter(String key, String text) {
    int mode = Flags.mode;
    // Keys match ignoring case, and key must not be null because equalsIgnoreCase is called on it.
    // Unknown keys are ignored.
    boolean bool = key.equalsIgnoreCase(NAME_KEY);
    if (mode == 0)
    {
      if (bool)
      {
        this.value = text;
        return;
      }
      bool = key.equalsIgnoreCase(VALUE_KEY);
    }
    if (bool)
    {
      // The current flag is the fallback, so text that toBoolean cannot read leaves it unchanged.
      this.enabled = Instantiator.toBoolean(text, this.enabled);
    }
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public int evaluate(LogRecord context) {
    int mode = Flags.mode;
    String text = context.getMessage();
    String str = text;
    if (mode == 0)
    {
      if (str == null) return 0;
      str = this.value;
    }
    if (mode == 0)
    {
      if (str == null) return 0;
      str = text;
    }
    // Case-sensitive substring test: message "disk full" with value "full" gives index 5.
    int index = str.indexOf(this.value);
    if (mode == 0)
    {
      if (index == -1) return 0;
      // A match becomes 1 when enabled and 0 when disabled, and the 0 turns into -1 below.
      index = this.enabled ? 1 : 0;
    }
    if (mode == 0)
    {
      if (index != 0) return 1;
      index = -1;
    }
    return index;
  }
}
