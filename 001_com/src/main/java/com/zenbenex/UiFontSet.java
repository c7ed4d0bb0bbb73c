package com.zenbenex;

/**
 * The shared default font set ({@link FontSets#getInstance()}): every font from {@link FontDefaults#getDefaultFont()}.
 */
final class UiFontSet extends FontSet
{
    UiFontSet()
    {
        super(FontDefaults.getDefaultFont(), null, null, null, null, null);
    }
}
