package app.core;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;

/**
* Persistence delegate that recreates an object through a
* static factory method of StyleFactory.
*/
final class ExpressionDelegate extends PersistenceDelegate {

  /**
  *  Returns an expression calling the factory method with the object's name and flag.
  *
  *  @param oldInstance Object to instantiate
  *  @param encoder Encoder to supply the expression
  */
  @Override
  protected Expression instantiate(Object oldInstance, Encoder encoder) {
    Border2 border2 = (Border2)oldInstance;
    String str = border2.getName();
    if (str == null) throw new IllegalStateException(labels[0]);
    return new Expression(oldInstance, StyleFactory.class, labels[1], 
      new Object[] { border2.getName(), border2.isEnabled() ? Boolean.TRUE : Boolean.FALSE, null });
  }

  private static final String[] labels = { decode(""), decode("") };

  /** Decodes an obfuscated string constant. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
        case 0: key = 7; break;
        case 1: key = 25; break;
        case 2: key = 53; break;
        case 3: key = 47; break;
        default: key = 41; break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

}
