/*
 * Builds a font set for the current Swing look and feel by passing its name and the UI defaults
 * table to loadFontSet; synchronized so concurrent calls run one at a time.
 */
package com.zenbenex;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

public abstract class LookAndFeelSupplier implements FontSetProvider {
	@Override
	public synchronized FontProvider createFontSet() {
		final String cur_laf_name = UIManager.getLookAndFeel().getName();
		final UIDefaults defaults = UIManager.getDefaults();
		return loadFontSet(cur_laf_name, defaults);
	}
}
