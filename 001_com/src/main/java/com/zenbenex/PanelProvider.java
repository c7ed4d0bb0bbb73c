package com.zenbenex;

import javax.swing.JPanel;

/**
 * A part of a {@link PreferencesDialog} page, shown for some of its types: its panel, and its values, which
 * {@link #close()} checks and {@link #refresh()} puts into the settings.
 */
interface PanelProvider {

	JPanel createPanel();

	void refresh();

	void close() throws ValidationException2;
}
