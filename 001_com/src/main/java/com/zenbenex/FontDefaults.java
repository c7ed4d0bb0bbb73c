package com.zenbenex;

import java.awt.Font;

/**
 * The font that the font sets start from where nothing gives another: the logical dialog font.
 */
final class FontDefaults
{
    private FontDefaults()
    {
    }

    static Font getDefaultFont()
    {
        return new Font(Font.DIALOG, Font.PLAIN, 12);
    }
}
