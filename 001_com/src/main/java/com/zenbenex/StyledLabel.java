/*
 * Label that reapplies its colour and a bold font from the UIManager defaults each time its UI is
 * updated, so a look-and-feel switch restyles it. updateUI first lets JLabel reset itself. It then
 * sets the foreground if the defaults define a colour and finally installs the font chosen by
 * pickFont.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

import app.core.LabelBuilder;

class StyledLabel extends JLabel {
	public StyledLabel(final String label_text) {
		super(label_text);
	}

	@Override
	public void updateUI() {
		/*
		 * The following code ties the font for the label to the active LAF.
		 */
		super.updateUI();
		final String color_key = FONT_KEYS[2];
		final Color text_color = UIManager.getColor(color_key);
		// If no colour is defined, the label keeps the colour that JLabel's own updateUI
		// installed.
		if (text_color != null) {
			setForeground(text_color);
		}

		final Font my_font = pickFont();
		setFont(my_font);
	}

	private Font pickFont() {
		final boolean matching_laf = LabelBuilder.isMatchingLookAndFeel();
		Font cur_font;
		// When LabelBuilder reports a matching look and feel, the font under the first key is made
		// bold; otherwise the font under the second key is used.
		if (matching_laf) {
			final String foo = FONT_KEYS[0];
			final Font fixed_font = UIManager.getFont(foo);
			final int style_flag = Font.BOLD;
			cur_font = fixed_font.deriveFont(style_flag);
		} else {
			final String font_key = FONT_KEYS[1];
			cur_font = UIManager.getFont(font_key);
			// If the second key has no font, null reaches setFont and the label falls back to its
			// parent's font.
			if (cur_font != null) {
				final String font_key_1_ = FONT_KEYS[1];
				final Font used_font = UIManager.getFont(font_key_1_);
				final int style_flag = Font.BOLD;
				cur_font = used_font.deriveFont(style_flag);
			}
		}

		return cur_font;
	}

	// reverses the character masking applied to the stored texts
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 108;
					break;
				case 1:
					mask = 114;
					break;
				case 2:
					mask = 80;
					break;
				case 3:
					mask = 4;
					break;
				default:
					mask = 16;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		}
		return new String(chars).intern();
	}

	private static final String[] FONT_KEYS;
	static {
		// Index 2 holds the colour key read in updateUI; indices 0 and 1 are the font keys used by
		// pickFont.
		final String tmp = decode("");
		FONT_KEYS = new String[] { tmp, decode(""), decode("") };
	}
}
