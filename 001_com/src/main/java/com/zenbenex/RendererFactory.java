/*
 * Static factory for FontSetProvider objects. createDefault chooses a base provider by platform,
 * VT support and an environment flag, wraps it through wrapOutput, and sometimes adds a
 * UIDefaultsWrapper around that. The other methods build single providers from the default font,
 * the shared FontSets instance or system properties.
 */
package com.zenbenex;

import java.awt.Font;

public class RendererFactory
{
   private RendererFactory ()
   {
      // static factory methods only
   }


   public static FontSetProvider wrapSource (FontProvider fp)
   {
      return new FontProviderAdapter(fp);
   }


   public static FontSetProvider wrapOutput (FontSetProvider fp)
   {
      return new DefaultLookupProvider(fp);
   }


   public static FontSetProvider createDefault ()
   {
      // With legacy mode off, the BSD, Windows and VT checks run in that order and the first match
      // wins. With it on, the three blocks are skipped, and the final check turns the BSD result
      // into a FontSetLoader.
      boolean r = Config.legacyMode;

      FontSetProvider result = createAuto();
      boolean b = Platform.isBsd();

      select:
      {
         if (!r)
         {
            if (b)
            {
               result = createAlternate();
               if (!r)
                  break select;
            }
            b = Platform.isWindows();
         }

         if (!r)
         {
            if (b)
            {
               result = new LafFontTheme();
               if (!r)
                  break select;
            }
            b = EnvironmentChecks.isVtEnabled();
         }

         if (!r)
         {
            if (b)
            {
               result = new DesktopFontPolicy();
               // When VT is enabled and the environment flag is also set, the FontSetLoader below
               // replaces the DesktopFontPolicy.
               b = EnvironmentChecks.isEnvironmentFlagSet();
            }
            else b = EnvironmentChecks.isEnvironmentFlagSet();
         }

         if (b) result = new FontSetLoader();
      }

      result = wrapOutput(result);

      b = Platform.isWindows();

      // For example, a non-BSD, non-Windows system with VT enabled returns here without
      // UIDefaultsWrapper; with neither VT nor the flag, it gets wrapped.
      if (!r)
      {
         if (b)
            return result;
         else b = EnvironmentChecks.isVtEnabled();
      }

      if (!r)
      {
         if (b)
            return result;
         else b = EnvironmentChecks.isEnvironmentFlagSet();
      }

      // In legacy mode b still holds the Windows check here, so every non-Windows result gets
      // wrapped.
      if (!b)
         result = new UIDefaultsWrapper(result);

      return result;
   }


   public static FontSetProvider createBest ()
   {
      return Platform.isBsd() ?
               createHeadless() : createFontBased();
   }


   private static FontProvider readFontProperty (String key)
   {
      boolean r = Config.legacyMode;
      Font f = null;
      
      String primaryKey = key + strings[1];
      String secondaryKey = key + strings[0];
      String s = System.getProperty(primaryKey);

      // Outside legacy mode, a missing primary property gives null; in legacy mode the null string
      // goes on to Font.decode.
      if (!r && s == null)
         return null;

      f = Font.decode(s);

      Font secondary = null;
      s = System.getProperty(secondaryKey);

      secondary = (!r && s == null) ?
              null : Font.decode(s);

      // The third font is a bold version of the primary font only for the one key that matches
      // strings[2]; for every other key it is the primary font unchanged.
      return FontSets.create(f, secondary, strings[2].equals(key) ?
                             f.deriveFont(Font.BOLD) : f);
   }


   private static FontSetProvider resolveNamed (String name)
   {
      return null;
   }


   static FontSetProvider lookupNamed (String name)
   {
      return resolveNamed(name);
   }
   
   
   static FontProvider fromProperty (String name)
   {
      return readFontProperty(name);
   }


   public static FontSetProvider createAuto ()
   {
      FontSetProvider retVal;
      // On BSD this gives the same provider as createBest; elsewhere it wraps the shared FontSets
      // instance rather than the default font.
      if (Platform.isBsd())
      {
         retVal = createHeadless();
      }
      else retVal = createPlain();

      return retVal;
   }


   public static FontSetProvider createHeadless ()
   {
      return new HeadlessFontTheme();
   }


   public static FontSetProvider createAlternate ()
   {
      return new AlternateFontTheme();
   }


   public static FontSetProvider createPlain ()
   {
      FontSetProvider retVal;
      FontProvider source = FontSets.getInstance();
      retVal = wrapSource(source);

      return retVal;
   }


   public static FontSetProvider createFontBased ()
   {
      Font theFont = FontDefaults.getDefaultFont();
      // The default font is used for the first two slots, and a bold copy of it for the third.
      return wrapSource(FontSets.create(theFont, theFont, theFont.deriveFont(Font.BOLD)));
   }


   // XOR-decodes a string constant
   private static String decode (String s)
   {
      // Each char is XORed with a key picked by its index mod 5 (index 6 gives 6 % 5 = 1, key
      // 112), so running the method twice gives back the input.
      char[] cs = s.toCharArray();

      for (int i = 0; i < cs.length; i++)
      {
         int key;

         switch (i % 5)
         {
            case 0:  key = 50;  break;
            case 1:  key = 112; break;
            case 2:  key = 57;  break;
            case 3:  key = 27;  break;
            default: key = 80;  break;
         }

         cs[i] = (char) (cs[i] ^ key);
      }

      return new String(cs).intern();
   }


   private static final String[] strings = {
      decode(""), decode(""), decode("")
   };
}
