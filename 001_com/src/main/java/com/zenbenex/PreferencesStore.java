/*
 * Abstract store that loads and saves preference values as a Map, with a shared instance created
 * on first use. getInstance reads a system property named by a class constant. If the property is
 * absent it creates a DefaultPreferencesStore; otherwise it loads the named class as a
 * PreferencesStore subtype and instantiates it through its no-argument constructor.
 */
package com.zenbenex;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Map;

public abstract class PreferencesStore
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  static PreferencesStore instance;
  public static int mode;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  protected PreferencesStore()
  {
    super();
  } // end of <PreferencesStore>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  public abstract Map load() throws IOException;

  /**
   * Persists the given values; failures surface as IOException.
   */
  public abstract void save(final Map values) throws IOException;

  public abstract boolean isSupported();

  public static PreferencesStore getInstance()
  {
    // The instance is created on the first call and reused afterwards, so the property is
    // consulted only once per successful creation.
    if (PreferencesStore.instance == null) {
      final String property = SystemProperties.getProperty(PreferencesStore.key, null);
      if (property == null) {
        PreferencesStore.instance = new DefaultPreferencesStore(null);
      }
      else {
        try {
          // Any failure to load, cast or instantiate the class, errors included, is rethrown
          // unchecked as UndeclaredThrowableException, and instance stays null so a later call
          // tries again.
          PreferencesStore.instance = (PreferencesStore)FileIO.loadClass(property, PreferencesStore.class).newInstance();
        }
        catch (Throwable throwable) {
          throw new UndeclaredThrowableException(throwable);
        }
      }
    }
    return PreferencesStore.instance;
  } // end of method <getInstance>

  //--------------------------------------------------------------------------
  // Static fields
  //--------------------------------------------------------------------------

  private static final String key;

  //--------------------------------------------------------------------------
  // Static initializer
  //--------------------------------------------------------------------------

  // decodes an obfuscated string constant
  private static String decode(final String s)
  {
    final char[] chars = s.toCharArray();
    final int length = chars.length;
    int i = 0;
    while (i < length) {
      final int xor;
      switch (i % 5) {
        case 0:
          xor = 38;
          break;
        case 1:
          xor = 25;
          break;
        case 2:
          xor = 123;
          break;
        case 3:
          xor = 46;
          break;
        default:
          xor = 113;
          break;
      }
      chars[i] = (char)(chars[i] ^ xor);
      ++i;
    }
    return new String(chars).intern();
  } // end of method <decode>

  static {
    key = decode("");
  } // /static {}

} // end of class
