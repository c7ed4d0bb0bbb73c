package com.zenbenex;

/**
 * The font set that asks nothing of the screen or the look and feel: {@link FontDefaults#getDefaultFont()} throughout.
 */
final class HeadlessFontTheme extends FontProviderAdapter
{
    HeadlessFontTheme()
    {
        super(FontSets.create(FontDefaults.getDefaultFont()));
    }
}
