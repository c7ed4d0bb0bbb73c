/*
 * A transparent panel that lays its children out left to right and whose border follows the focus
 * of its enclosing window. Each getBorder call builds a fresh one-pixel bottom line, darker grey
 * when the window is focused and lighter otherwise. The border set in the constructor comes from
 * borderKey through Borders.parse.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.core.Borders;

class FocusBorderPanel extends JPanel {
	private static final Color focusedColor;
	private static final Color unfocusedColor;
	private static final String borderKey;
	  
	static { 
		borderKey = decode("");
		// Grey level 64 marks a focused window, and 135 an unfocused one or no window at all.
		focusedColor = new Color(64,64,64); 
		unfocusedColor = new Color(135,135,135);
	}

	// string literals are stored XOR-encrypted and decoded once at class load
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 5;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 49;
					break;
				default:
					key = 78;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	public FocusBorderPanel() {
		this.setOpaque(false);
		this.setBorder(Borders.parse(borderKey));
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	@Override
    public Border getBorder() {
		boolean x = Config.bypassChecks;
		Window w2 = SwingUtilities.getWindowAncestor(FocusBorderPanel.this); 
		if (!x) {
			if (w2==null) return
				BorderFactory.createMatteBorder(0, 0, 1,0, unfocusedColor);
		}
		int v = w2.isFocused() ? 1 : 0;
		if (!x) {
			if (v!=0) return
				BorderFactory.createMatteBorder(0, 0, 1, 0, focusedColor);
		}
		// Reached with bypassChecks set or with an unfocused window; v doubles as the top
		// thickness, so under bypassChecks a focused window gets light lines at both top and
		// bottom.
		return BorderFactory.createMatteBorder(v, 0, 1, 0, unfocusedColor);
    }
}
