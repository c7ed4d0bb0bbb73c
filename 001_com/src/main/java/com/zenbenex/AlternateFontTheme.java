package com.zenbenex;

import java.awt.Font;

import javax.swing.UIDefaults;

/**
 * The look and feel's own fonts ({@link LafFontTheme}), with bold titles.
 */
final class AlternateFontTheme extends LafFontTheme
{
    @Override
    public FontProvider loadFontSet(String lookAndFeelName, UIDefaults defaults)
    {
        FontProvider fonts = super.loadFontSet(lookAndFeelName, defaults);
        return FontSets.create(fonts.getTitleFont(), fonts.getMenuFont(), fonts.getTitleFont().deriveFont(Font.BOLD));
    }
}
