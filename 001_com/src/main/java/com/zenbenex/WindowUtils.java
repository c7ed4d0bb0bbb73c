package com.zenbenex;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Helpers for the windows that actions run for.
 */
final class WindowUtils {

	/** The frame of the open editor frame (AbstractFrame), and whether one is open. */
	private static Frame frame;
	private static boolean active;

	private WindowUtils() {
	}

	static void setFrame(Frame openFrame) {
		frame = openFrame;
	}

	static void setActive(boolean isActive) {
		active = isActive;
	}

	static void clearFrame() {
		frame = null;
		active = false;
	}

	/** Ends the cell edit in progress in the window, so that an action run for it sees the edited value. */
	static void prepare(Window window) {
		Component focused = window != null ? window.getFocusOwner() : null;
		JTable table = focused instanceof JTable ? (JTable) focused
				: (JTable) SwingUtilities.getAncestorOfClass(JTable.class, focused);
		if (table != null && table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}
}
