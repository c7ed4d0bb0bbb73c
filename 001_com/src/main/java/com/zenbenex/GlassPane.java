/*
 * Translucent white overlay. Each time it is shown, it adds a MouseOwnerAdapter listener and
 * registers its window with KeyDispatchers. removeNotify removes the stored listener and
 * unregisters the window.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

final class GlassPane extends JComponent {
	private GlassPane() {
	}
	/**
	 * An alpha of 178 out of 255 gives about 70% opacity.
	 */
	private static final Color OVERLAY_COLOR = new Color(255, 255, 255, 178);
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(OVERLAY_COLOR);
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
	private MouseListener mouseBlocker;
	@Override
	public void removeNotify() {
		super.removeNotify();
		removeMouseListener(mouseBlocker);
		KeyDispatchers.removeWindow(SwingUtilities.getWindowAncestor(GlassPane.this));
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// In mode 0, hiding only calls super. Each show stores a new listener in mouseBlocker
		// before registering the window.
		if (BuildFlags.mode == 0) {
			if (!visible) {
				return;
			}
			addMouseListener(mouseBlocker = new MouseOwnerAdapter(GlassPane.this));
		}
		KeyDispatchers.addWindow(SwingUtilities.getWindowAncestor(GlassPane.this));
	}

	GlassPane(OverlayHost host) {
		this();
	}
}
