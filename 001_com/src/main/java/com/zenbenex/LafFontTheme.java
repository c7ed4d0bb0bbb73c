package com.zenbenex;

import javax.swing.UIDefaults;

/**
 * The look and feel's own fonts: its button font for the controls, its menu font for the menus.
 */
class LafFontTheme extends LookAndFeelSupplier
{
    @Override
    public FontProvider loadFontSet(String lookAndFeelName, UIDefaults defaults)
    {
        return FontSets.create(defaults.getFont("Button.font"), defaults.getFont("Menu.font"));
    }
}
