/*
 * Gives a ColoredLabel link-like mouse feedback. Entering switches it to its hover color and a
 * hand cursor, pressing switches to its click color, releasing returns to hover, and exiting
 * restores the base color and default cursor. A click triggers the label's own action.
 */
package com.zenbenex;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverMouseListener extends MouseAdapter {

	final ColoredLabel label;

	HoverMouseListener(ColoredLabel coloredLabel) {
		label = coloredLabel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		ColoredLabel.triggerAction(label);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		label.setForeground(ColoredLabel.hoverColorOf(label));
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		label.setForeground(ColoredLabel.baseColorOf(label));
		label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void mousePressed(MouseEvent e) {
		label.setForeground(ColoredLabel.clickColorOf(label));
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		label.setForeground(ColoredLabel.hoverColorOf(label));
	}

}
