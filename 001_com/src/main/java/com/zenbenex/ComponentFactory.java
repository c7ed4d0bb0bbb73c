package com.zenbenex;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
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

	/**
	 * @param key the settings key the button stands for, kept under {@link Telemetry#startMarker}, or null
	 */
	public static JButton createButton(Action action, String key) {
		JButton button = new JButton(action);
		button.putClientProperty(Telemetry.startMarker, key);
		return button;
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
}
