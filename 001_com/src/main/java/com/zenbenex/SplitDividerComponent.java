/*
 * Bar component for a split pane divider, at least 23 by 23, with a grip look chosen for a dark or
 * light theme.
 */
package com.zenbenex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

public class SplitDividerComponent extends JComponent {
	private BasicSplitPaneDivider divider;

	public SplitDividerComponent(final BasicSplitPaneDivider divider) {
		super();
		this.setOpaque(false);
		this.setMinimumSize(new Dimension(23, 23));
		// In compact mode, or with a null divider, no divider is kept and no mouse handler is
		// attached, so getDivider returns null.
		if (!Flags.compact) {
			this.setPreferredSize(new Dimension(100, 23));
			if (divider != null) {
				this.divider = divider;
				ColumnResizeHandler resizeHandler = new ColumnResizeHandler(this);
				this.addMouseListener(resizeHandler);
				this.addMouseMotionListener(resizeHandler);
			}
		}

		this.setUI((ComponentUI) (ColorPalette.isDarkTheme() ? new DarkGripBarUI() : new GripBarUI()));
	}

	public BasicSplitPaneDivider getDivider() {
		return this.divider;
	}
}
