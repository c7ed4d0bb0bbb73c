/*
 * Builds and caches three fonts (dialog, UI and HTML) for a look and feel, reading each font's
 * family, size and style from one text file and a scaling value from a second file. loadFontSet
 * builds the set once and then keeps returning the same static instance. Data flows from
 * readTextFile, which finds a file in a directory named by a system property using chooseFontName,
 * through extractValue, which pulls one key's value out of a bracketed section, into buildFontSet,
 * which parses the values, falls back to defaults, scales the sizes and calls FontSets.create. All
 * keys, names and messages come from the static strings table filled in the static initializer.
 */
package com.zenbenex;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.regex.Pattern;

import javax.swing.UIDefaults;

public class FontSetLoader extends LookAndFeelSupplier
{
    /**
     * True only when the environment variable named by strings[4] equals strings[5]; an unset
     * variable gives null, for which equals returns false.
     */
    public static boolean isPlatformEnvSet()
    {
        return strings[5].equals(System.getenv(strings[4]));
    }
    
    /**
     * Builds the font set on the first call only; later calls return the cached set whatever
     * arguments they pass.
     */
    @Override
    public synchronized FontProvider loadFontSet(String base, UIDefaults defaults)
    {
        if (cachedFontSet == null)
        {
            cachedFontSet = buildFontSet(base, defaults);
        }
        return cachedFontSet;
    }
    
    /**
     * Throws IllegalStateException when the platform variable check fails. An empty (not unset)
     * strings[3] variable passes at once; otherwise the strings[1] variable must equal strings[2].
     */
    private static boolean checkEnvironment()
    {
        boolean platformSet = isPlatformEnvSet();
        if (!platformSet)
        {
            throw new IllegalStateException(strings[0]);
        }
        if ("".equals(System.getenv(strings[3])))
        {
            return true;
        }
        String expected = strings[2];
        return expected.equals(System.getenv(strings[1]));
    }
    
    /**
     * Path is directory + separator + chosen name + strings[11] + name, and forward slashes become
     * the platform separator. A missing file throws IOException, and callers treat that as "use
     * defaults".
     */
    private String readTextFile(final String name) throws IOException
    {
        final String dir = System.getProperty(strings[10]);
        final String separator = File.separator;
        final String fontName = chooseFontName(dir);
        final String path = dir + separator + fontName + strings[11] + name;
        final String localPath = path.replace('/', separator.charAt(0));
        final Reader br = new BufferedReader(new FileReader(localPath));
        final StringBuffer sb = new StringBuffer();
        final char [] buffer = new char [8192];
        int charactersRead = 0;
        while ((charactersRead = br.read(buffer)) >= 0)
        {
            sb.append(buffer, 0, charactersRead);
        }
        br.close();
        return sb.toString();
    }
    
    /**
     * The section runs from its header to the next occurrence of the terminator (the property
     * named by strings[7]) followed by '['. The key counts only if found inside that range. A
     * missing section gives index -1, so both searches start at the beginning of the text.
     */
    private String extractValue(final String textarea, final String section, final String key) throws Exception
    {
        final int idxOfSection = textarea.indexOf(section);
        final String str = System.getProperty(strings[7]);
        // the section ends where the next one starts, or at the end of the text
        int sectionEnd = textarea.indexOf(str + '[', idxOfSection + 1);
        if (sectionEnd < 0)
        {
            sectionEnd = textarea.length();
        }
        final int idx = textarea.indexOf(key, idxOfSection);
        if (idx >= 0 && idx < sectionEnd)
        {
            final int lineEnd = textarea.indexOf(str, idx);
            // Without a terminator after the key, the value runs to the end of the text.
            final String tuple = textarea.substring(idx, (lineEnd > 0) ? lineEnd : textarea.length());
            // With no '=', indexOf gives -1, so the whole tuple is kept; "k = 12 " yields "12".
            final String result = tuple.substring(tuple.indexOf('=') + 1).trim();
            if (result.length() > 0)
            {
                return result;
            }
        }
        // A missing key or an empty value throws, and each caller catches this to fall back.
        throw new Exception(strings[6]);
    }
    
    /**
     * Defaults are 10 points, plain dialog and UI, bold HTML. Parsed fields are 0 family, 1 size,
     * 4 bold marker and 5 italic marker.
     */
    private FontProvider buildFontSet(final String base, final UIDefaults defaults)
    {
        int fg = 10;
        int fm = 10;
        int fc = 10;
        int ig = 0;
        int im = 0;
        int ic = Font.BOLD;
        String fnDlalog  = defaultFamily;
        String fnUi      = defaultFamily;
        String fnHtml    = defaultFamily;

        // If the file can't be read, all three fonts keep the defaults set above.
        try
        {
            final String fontsSection = readTextFile(strings[20]);
            final Pattern pattern = Pattern.compile("");
            try
            {
                final String[] partsDialog = pattern.split(extractValue(fontsSection, strings[15], strings[14]));
                fnDlalog = partsDialog[0];
                fg = Integer.parseInt(partsDialog[1]);
                boolean isB1 = strings[18].equals(partsDialog[4]);
                boolean isI1 = "".equals(partsDialog[5]);
                ig = isB1 ? Font.BOLD : 0;
                if (isI1)
                {
                    ig |= Font.ITALIC;
                }
            }
            catch (Exception ee)
            {
                fnDlalog = defaultFamily;
                fg = 10;
                ig = 0;
            }

            try
            {
                final String[] partsUi = pattern.split(extractValue(fontsSection, strings[15], strings[16]));
                fnUi = partsUi[0];
                fm = Integer.parseInt(partsUi[1]);
                boolean isB2 = strings[18].equals(partsUi[4]);
                boolean isI2 = "".equals(partsUi[5]);
                im = isB2 ? Font.BOLD : 0;
                if (isI2)
                {
                    im |= Font.ITALIC;
                }
            }
            catch (Exception ee)
            {
                fnUi = defaultFamily;
                fm = 10;
                im = 0;
            }

            try
            {
                final String[] partsHtml = pattern.split(extractValue(fontsSection, strings[12], strings[13]));
                fnHtml = partsHtml[0];
                fc = Integer.parseInt(partsHtml[1]);
                boolean isBc = strings[18].equals(partsHtml[4]);
                boolean isIc = "".equals(partsHtml[5]);
                ic = isBc ? Font.BOLD : 0;
                if (isIc)
                {
                    ic |= Font.ITALIC;
                }
            }
            catch (Exception ee)
            {
                fnHtml = defaultFamily;
                fc = 10;
                ic = Font.BOLD;
            }
        }
        catch (Exception e)
        {
            // the defaults set above stay
        }

        // A missing, unparsable or non-positive scaling value becomes 96; anything below 50 is
        // raised to 50, so 30 becomes 50.
        String fontSizeStr = null;
        int sizePoints = 0;
        
        try
        {
            final String lfnSection = readTextFile(strings[17]);
            fontSizeStr = extractValue(lfnSection, strings[15], strings[19]);
            sizePoints = Integer.parseInt(fontSizeStr);
        }
        catch (Exception e)
        {
            sizePoints = 96;
        }
        
        if (sizePoints <= 0)
        {
            sizePoints = 96;
        }
        
        if (sizePoints < 50)
        {
            sizePoints = 50;
        }
        
        // scale each size by the value read, relative to 72
        double sfg = fg * sizePoints / 72.0;
        // The product is integer multiplication before the double division: size 10 at 96 gives
        // 960 / 72.0 = 13.33.
        double sfm = fm * sizePoints / 72.0;
        double sfc = fc * sizePoints / 72.0;
        
        // Adding 0.5 before truncating rounds positive values to the nearest integer, so 13.33
        // gives 13 and 12.5 gives 13. The floor of 1 keeps every size positive.
        fg = (int) (sfg + 0.5);
        if (fg < 1)
        {
            fg = 1;
        }
        
        fm = (int) (sfm + 0.5);
        if (fm < 1)
        {
            fm = 1;
        }
        
        fc = (int) (sfc + 0.5);
        if (fc < 1)
        {
            fc = 1;
        }
        
        Font d = new Font(fnDlalog,  ig, fg);
        Font u = new Font(fnUi,      im, fm);
        Font h = new Font(fnHtml,    ic, fc);
        
        // The dialog font fills slots one, three, four and five; UI is second and HTML sixth.
        return FontSets.create(d, u, d, d, d, h);
    }

    /**
     * The preferred name is used only if the environment check passes and that entry exists in
     * dir. An IllegalStateException from the check propagates to buildFontSet's catch blocks.
     */
    private String chooseFontName(final String dir)
    {
        String preferred = strings[9];
        String fallback  = strings[8];
        String fileName = null;
        if (checkEnvironment() && new File(dir, preferred).exists())
        {
            fileName = preferred;
        }
        if (fileName == null)
        {
            fileName = fallback;
        }
        return fileName;
    }

    /**
     * Static, so every instance shares one set; it is written only inside loadFontSet.
     */
    private static FontProvider cachedFontSet = null;

    private static final String[] strings;

    /**
     * Each pass XORs s with a cycling key. The state i starts at 20 to set family, moves to -1
     * (default) to fill table[0], then runs 0 to 19, filling table[1] through table[20] and
     * stopping after case 19.
     */
    static
    {
        final String[] table = new String[21];
        String family = null;
        String s = "";
        int j = 0;
        decode:
        for (int i = 20; ; )
        {
            // XOR every character with a key cycling over five values
            final char[] ca = s.toCharArray();
            int n = 0;
            while (n < ca.length) {
                int key;
                // n % 5 picks the key, so it repeats every five characters.
                switch (n % 5)
                {
                    case 0: key = 107; break;
                    case 1: key = 56; break;
                    case 2: key = 24; break;
                    case 3: key = 2; break;
                    default: key = 72;
                }
                ca[n] = (char) (ca[n] ^ key);
                n++;
            }
            final String decoded = new String(ca).intern();
            switch (i)
            {
                case 0: table[j] = decoded; j++; s = ""; i = 1; continue;
                case 1: table[j] = decoded; j++; s = ""; i = 2; continue;
                case 2: table[j] = decoded; j++; s = ""; i = 3; continue;
                case 3: table[j] = decoded; j++; s = ""; i = 4; continue;
                case 4: table[j] = decoded; j++; s = ""; i = 5; continue;
                case 5: table[j] = decoded; j++; s = ""; i = 6; continue;
                case 6: table[j] = decoded; j++; s = ""; i = 7; continue;
                case 7: table[j] = decoded; j++; s = ""; i = 8; continue;
                case 8: table[j] = decoded; j++; s = ""; i = 9; continue;
                case 9: table[j] = decoded; j++; s = ""; i = 10; continue;
                case 10: table[j] = decoded; j++; s = ""; i = 11; continue;
                case 11: table[j] = decoded; j++; s = ""; i = 12; continue;
                case 12: table[j] = decoded; j++; s = ""; i = 13; continue;
                case 13: table[j] = decoded; j++; s = ""; i = 14; continue;
                case 14: table[j] = decoded; j++; s = ""; i = 15; continue;
                case 15: table[j] = decoded; j++; s = ""; i = 16; continue;
                case 16: table[j] = decoded; j++; s = ""; i = 17; continue;
                case 17: table[j] = decoded; j++; s = ""; i = 18; continue;
                case 18: table[j] = decoded; j++; s = ""; i = 19; continue;
                case 19: table[j] = decoded; break decode;
                case 20: family = decoded; s = ""; i = -1; continue;
                default: table[j] = decoded; j++; s = ""; i = 0; continue;
            }
        }
        defaultFamily = family;
        strings = table;
    }
    
    /**
     * Fallback family for any font entry that can't be read; the static block above assigns it.
     */
    private static final String defaultFamily;
}
