/*
 * Delegates loading a named font set to the owning FontSetProvider and wraps the returned
 * FontProvider in a FontWrapper before handing it back.
 */
package com.zenbenex;

import javax.swing.UIDefaults;

final class UIDefaultsWrapper extends LookAndFeelSupplier {
	final FontSetProvider owner;

	@Override
	public FontProvider loadFontSet(String name, UIDefaults defaults) {
		FontProvider fontProvider = this.owner.loadFontSet(name, defaults);
		return new FontWrapper(fontProvider);
	}

	UIDefaultsWrapper(FontSetProvider owner) {
		this.owner = owner;
	}
}
