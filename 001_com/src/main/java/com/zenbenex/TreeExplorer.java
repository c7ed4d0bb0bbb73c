package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * A panel of a tree with copy, delete and rename buttons, which its selection box enables (EnableButtonsListener),
 * and a point of a component that the mouse is moved to (MouseMover): where the mouse was last pressed
 * (MouseDispatchListener). The panel is in no file: only what those parts use is here.
 */
class TreeExplorer {
	private final JCheckBox selectionBox = new JCheckBox();
	private final JButton copyButton = new JButton();
	private final JButton deleteButton = new JButton();
	private final JButton renameButton = new JButton();
	private final Component component;
	private Point point;

	/**
	 * @param component the component that the mouse is moved to
	 * @param point where on it, from its top left corner
	 */
	TreeExplorer(Component component, Point point) {
		this.component = component;
		this.point = point;
		selectionBox.addActionListener(new EnableButtonsListener(this));
		Toolkit.getDefaultToolkit().addAWTEventListener(new MouseDispatchListener(this), AWTEvent.MOUSE_EVENT_MASK);
	}

	/** Keeps the point where the mouse was pressed. */
	static void handlePointer(TreeExplorer explorer, Point point) {
		explorer.point = point;
	}

	static JCheckBox getSelectionBox(TreeExplorer explorer) {
		return explorer.selectionBox;
	}

	static JButton getCopyButton(TreeExplorer explorer) {
		return explorer.copyButton;
	}

	static JButton getDeleteButton(TreeExplorer explorer) {
		return explorer.deleteButton;
	}

	static JButton getRenameButton(TreeExplorer explorer) {
		return explorer.renameButton;
	}

	static Component componentOf(TreeExplorer explorer) {
		return explorer.component;
	}

	static Point pointOf(TreeExplorer explorer) {
		return explorer.point;
	}
}
