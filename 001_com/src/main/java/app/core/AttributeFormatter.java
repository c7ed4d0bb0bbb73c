/*
 * Renders a SAX attribute list as qualified-name=value pairs joined by a separator, for use
 * through the Describable interface. Any other object, or any call while Flags.inverted is set,
 * falls back to the object's own toString(). The separator is built once, when the class loads, by
 * the XOR routine below.
 */
package app.core;

import com.zenbenex.Flags;

import org.xml.sax.Attributes;

/**
*  Attribute list formatter.
*/
public class AttributeFormatter implements Describable {
  /**
   * Computed once at class load, before any describe call can read it.
   */
  private static final String separator = decode("");

  /** Decodes an obfuscated string constant. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
        case 0: key = 85; break;
        case 1: key = 45; break;
        case 2: key = 82; break;
        case 3: key = 44; break;
        default: key = 21; break;
      }
      // Each char is XORed with one of five keys chosen by its index mod 5, so indexes 0 and 5
      // share a key; the result is interned.
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

  @Override
  public String describe(Object object) {
    boolean inverted = Flags.inverted;
    if (inverted) return object.toString();   if (!(object instanceof Attributes)) return object.toString();   StringBuffer stringBuffer = new StringBuffer();   Attributes attributes = (Attributes)object;boolean bool=true;for (int i = 0, j = attributes.getLength(); i < j; ) {
      // The first pair gets no leading separator, tracked by bool, so three attributes a, b, c
      // give a=1, SEP, b=2, SEP, c=3, with two separators in all.
      if (inverted || bool) { bool = false; } else { stringBuffer.append(separator); }   stringBuffer.append(attributes.getQName(i));
      stringBuffer.append('=');
      stringBuffer.append(attributes.getValue(i));
      i++; if (inverted) break;
    }
    return stringBuffer.toString();
  }
}
