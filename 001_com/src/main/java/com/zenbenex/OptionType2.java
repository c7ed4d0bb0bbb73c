/*
 * Defines two fixed ColumnKey constants with levels 1 and 2, built from a private string table.
 * The constructor is private, so only this class creates instances.
 */
package com.zenbenex;

public final class OptionType2 extends ColumnKey
{
    public static final String LABEL = "";

    private static final String [] strings =
    {
        "",
        "",
        "",
        "",
    };

    /**
     * First choice.
     */

    public static final OptionType2 FIRST_CHOICE = new OptionType2(1, strings[2], strings[0]);

    private OptionType2 (int on_level, String n, String l)
    {
        super(on_level, n, l);
    }

    /**
     * Alternative choice.
     */

    public static final OptionType2 SECOND_CHOICE = new OptionType2(2, strings[1], strings[3]);
}
