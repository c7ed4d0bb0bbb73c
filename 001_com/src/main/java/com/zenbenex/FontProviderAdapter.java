package com.zenbenex;

import javax.swing.UIDefaults;

/**
 * Gives the same font set for every look and feel.
 */
class FontProviderAdapter extends LookAndFeelSupplier
{
    private final FontProvider fonts;

    FontProviderAdapter(FontProvider fonts)
    {
        this.fonts = fonts;
    }

    @Override
    public FontProvider loadFontSet(String lookAndFeelName, UIDefaults defaults)
    {
        return fonts;
    }
}
