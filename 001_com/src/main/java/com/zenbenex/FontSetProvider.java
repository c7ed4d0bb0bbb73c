/*
 * Declares the two ways to obtain a font set: creating one fresh, or loading one by a string key
 * together with given UIDefaults.
 */
package com.zenbenex;

import javax.swing.UIDefaults;

public interface FontSetProvider
{
    FontProvider createFontSet();
    
    FontProvider loadFontSet(final String p0, final UIDefaults p1);
}
