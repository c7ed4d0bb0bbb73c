/*
 * Content entity holding one string. The public constructor and setValue both validate the text
 * through TextVerifier before storing it. The protected constructor skips that check and leaves
 * the value null.
 */
package app.core;

/**
* A content entity containing text.
* The text is checked before it is stored.
*/
public class TextValue extends AbstractContent {
  private static final String defaultName = decode("");

  protected String value;

  protected TextValue() {}

  public TextValue(String text) {
    setValue(text);
  }

  @Override
  public String getContent() {
    return this.value;
  }

  public String getStringValue() {
    return this.value;
  }

  public TextValue setValue(String text) {
    String str;
    // A non-null result from check is the rejection reason. The exception carries the text and
    // that reason, and the previous value stays in place.
    if ((str=TextVerifier.check(text))!=null)
        throw new ArgumentMessageException(text, messages[0], str);
    this.value = text;
    // Returns this so calls can be chained.
    return this;
  }

  @Override
  public String toString() {
    // Uses a new ContentFormatter on every call and puts a label before its output.
    return new StringBuffer().append(messages[1]).append(new ContentFormatter().format(this)).append("").toString();
  }

  private static final String[] messages = { decode(""), decode("") };

  /** Decodes an obfuscated string constant. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
        case 0: key = 20; break;
        case 1: key = 78; break;
        case 2: key = 117; break;
        case 3: key = 126; break;
        default: key = 4; break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

}
