/*
 * Builds Swing borders from four unit values, in the order top size, top thickness, bottom size,
 * bottom thickness. They come either directly through create or by splitting a four-token string
 * in parse. EMPTY is a plain zero-inset EmptyBorder, while the other seven constants go through
 * create using UiDefaults units or Settings2 values. The static initializer unmasks the texts
 * first and then builds the constants, all once when the class loads.
 */
package app.core;

import java.util.StringTokenizer;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Contains predefined borders and builders for borders.
 */
public final class Borders
{
    /**
     * Every border made here gets null as the fifth UnitBorder argument, and the four units pass
     * through unchanged.
     */
    public static Border create(Alignment2 topSize, Alignment2 topThickness, Alignment2 bottomSize, Alignment2 bottomThickness)
    {
        return new UnitBorder(topSize, topThickness, bottomSize, bottomThickness, null);
    }

    /**
     * Parses a border from a string that must hold exactly four tokens.
     */
    public static Border parse(String str)
    {
        // Characters in texts[0] act as delimiters, so a run of them counts as one separator and
        // leading or trailing ones yield no empty tokens.
        StringTokenizer tok = new StringTokenizer(str, texts[0]);
        int countTokens = tok.countTokens();

        // Any other count fails fast; a three-token string, for example, raises
        // IllegalArgumentException whose message holds the input and the count 3.
        if (countTokens != 4)
        {
            throw new IllegalArgumentException(texts[1] + str + texts[2] + countTokens + "");
        }

        // Tokens are consumed in order; the second and fourth, the thickness positions, are parsed
        // with the flag set to true and the sizes with false.
        return create(UiDefaults.parseUnit(tok.nextToken(), false), UiDefaults.parseUnit(tok.nextToken(), true),
                UiDefaults.parseUnit(tok.nextToken(), false), UiDefaults.parseUnit(tok.nextToken(), true));
    }

    /**
     * An empty border with no thickness or size. 
     */
    public static final Border EMPTY;

    public static final Border RAISED;

    public static final Border SUNKEN;

    public static final Border ETCHED;

    public static final Border BEVEL;

    public static final Border TITLED;

    public static final Border SHADOW;

    public static final Border LINE;
    private static final String texts[];

    static
    {
        texts = new String[] { decode(""),
                /* 1 */
                decode(""),
                /* 2 */
                decode("") };
        EMPTY = new EmptyBorder(0, 0, 0, 0);
        RAISED = create(UiDefaults.twoCode, UiDefaults.twoUnit, UiDefaults.twoCode, UiDefaults.twoUnit);
        SUNKEN = create(UiDefaults.fourCode, UiDefaults.fourUnit, UiDefaults.fourCode, UiDefaults.fourUnit);
        ETCHED = create(UiDefaults.sevenCode, UiDefaults.sevenUnit, UiDefaults.sevenCode, UiDefaults.sevenUnit);
        BEVEL = create(UiDefaults.fourteenCode, UiDefaults.fourteenUnit, UiDefaults.fourteenCode, UiDefaults.fourteenUnit);
        TITLED = create(Settings2.getInstance().getTitledSize(), UiDefaults.zeroUnit, UiDefaults.zeroUnit, UiDefaults.zeroUnit);
        // Settings2 is consulted only here, so SHADOW and LINE keep the values it returned when
        // the class loaded.
        SHADOW = create(Settings2.getInstance().getShadowSize(), Settings2.getInstance().getShadowThickness(), Settings2.getInstance().getShadowSize(),
                Settings2.getInstance().getShadowThickness());
        LINE = create(Settings2.getInstance().getLineSize(), Settings2.getInstance().getLineThickness(), Settings2.getInstance().getLineSize(),
                Settings2.getInstance().getLineThickness());
    }

    /**
     * Unmasks a stored text by XOR with a repeating five-value key.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The key repeats every five characters: index 0 and index 5 both use 15, and index 6
            // uses 121.
            switch (i % 5)
            {
                case 0:
                    mask = 15;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 79;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
