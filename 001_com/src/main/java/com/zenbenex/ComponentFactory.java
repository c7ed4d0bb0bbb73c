package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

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

	public static JRadioButton createRadioButton(String text, boolean selected, String key) {
		JRadioButton radioButton = new JRadioButton(text, selected);
		radioButton.putClientProperty(Telemetry.startMarker, key);
		return radioButton;
	}

	/**
	 * @param selected the item to select, or null for the first
	 * @param key the settings key the combo box stands for, kept under {@link Telemetry#startMarker}, or null
	 */
	public static JComboBox createComboBox(Object[] items, Object selected, String key) {
		JComboBox comboBox = new JComboBox(items);
		if (selected != null) {
			comboBox.setSelectedItem(selected);
		}
		comboBox.putClientProperty(Telemetry.startMarker, key);
		return comboBox;
	}

	/**
	 * Makes a component that only a renderer paints (and that a change of the look and feel does not reach) take the
	 * look and feel's UI again when the look and feel has changed since it was last prepared.
	 */
	public static void prepare(JComponent component) {
		Object prepared = component.getClientProperty(LookAndFeel.class);
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		component.putClientProperty(LookAndFeel.class, lookAndFeel);
		if (prepared != null && prepared != lookAndFeel) {
			component.updateUI();
		}
	}

	/** Gives the label the bold font of a section title. */
	public static void styleLabel(JLabel label) {
		label.setFont(label.getFont().deriveFont(Font.BOLD));
	}

	/** The colour of the resize grip drawn in a window's corner. */
	public static Color getGripColor() {
		return SystemColor.controlShadow;
	}

	public static JTextField createTextField(String text, int columns, String key) {
		JTextField field = new JTextField(text, columns);
		field.putClientProperty(Telemetry.startMarker, key);
		return field;
	}

	/**
	 * @param key the settings key the button stands for, kept under {@link Telemetry#startMarker}, or null
	 */
	public static JButton createPushButton(String text, String key) {
		JButton button = new JButton(text);
		button.putClientProperty(Telemetry.startMarker, key);
		return button;
	}

	/** A tree table over the model. */
	public static TreeSource createTreeTable(TreeTableDataModel model, String key) {
		TreeSource table = new TreeSource(model);
		table.putClientProperty(Telemetry.startMarker, key);
		return table;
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

	public static JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	public static JDialog createDialog(Window owner, String title, boolean modal) {
		return new JDialog(owner, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
	}
}
