package com.zenbenex;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Makes the components of the Swing screens.
 */
public final class ComponentFactory {

	private ComponentFactory() {
	}

	/**
	 * @param key the settings key the check box stands for, kept under {@link Telemetry#startMarker}, or null
	 */
	public static JCheckBox createCheckBox(String text, boolean selected, String key) {
		JCheckBox checkBox = new JCheckBox(text, selected);
		checkBox.putClientProperty(Telemetry.startMarker, key);
		return checkBox;
	}

	public static JPanel createPanel(boolean opaque) {
		JPanel panel = new JPanel();
		panel.setOpaque(opaque);
		return panel;
	}

	public static JScrollPane createScrollPane(Component view) {
		return new JScrollPane(view);
	}

	/** The component in a scroll pane. */
	public static JComponent wrap(Component view) {
		return createScrollPane(view);
	}

	public static JDialog createDialog(Window owner, String title, boolean modal) {
		return new JDialog(owner, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
	}
}
