package com.zenbenex;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

import app.core.Borders;

/**
 * A page of the main settings window. The window shows one page at a time; a page's values go to the settings
 * when the window keeps them.
 */
abstract class AbstractEditorPanel extends JPanel {

	/** The name of the bundle of the pages' texts. */
	static final String BUNDLE = ExportPanel.bundleName;

	/** The separator of the lines of the values that the pages keep. */
	static final String LINE = "\n";

	/** The margins of a page and of its dialogs' content. */
	static final Border panelBorder = Borders.SHADOW;

	protected final MainFrame owner;

	/** The settings of the main window. */
	protected final ItemSink settings;

	/** The page's heading, which its layout puts first. */
	protected final JLabel header = new JLabel();

	/** Applies a change of one of the page's check boxes and refreshes the preview. */
	private final CheckBoxActionHandler checkBoxHandler = new CheckBoxActionHandler(this, null);

	AbstractEditorPanel(MainFrame owner) {
		this.owner = owner;
		this.settings = owner.getSettings();
	}

	/** The page's title, shown above it. */
	public abstract String getTitle(boolean editMode);

	/** Puts the page's values into the settings. */
	public abstract void save() throws ValidationException2;

	/** Called when the page is shown, to follow its components. */
	protected void addListeners() {
	}

	/** Called when another page is shown. */
	protected void removeListeners() {
	}

	/** Puts the page's values into the settings and formats the preview again, as a change of a check box does. */
	void apply() {
		checkBoxHandler.actionPerformed(null);
	}

	/** The lines of a text that the settings keep: none for a blank text. */
	static String[] lines(String text) {
		return text.length() == 0 ? new String[0] : text.split(LINE);
	}

	/** The values of the model's column, a line each, as the settings keep them. */
	static String toLines(TableModel model, int column) {
		StringBuffer text = new StringBuffer();
		for (int row = 0; row < model.getRowCount(); row++) {
			text.append(row > 0 ? LINE : "").append(model.getValueAt(row, column));
		}
		return text.toString();
	}

	/** The fields' texts, a line each, as the settings keep them. */
	static String toLines(JTextField[] fields) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < fields.length; i++) {
			text.append(i > 0 ? LINE : "").append(fields[i].getText());
		}
		return text.toString();
	}

	/** Puts the lines of a text that the settings keep into the fields, a line each. */
	static void fromLines(JTextField[] fields, String text) {
		String[] kept = lines(text);
		for (int i = 0; i < fields.length && i < kept.length; i++) {
			fields[i].setText(kept[i]);
		}
	}

	/** The numbers as the items of a combo box. */
	Integer[] toIntegers(int[] values) {
		Integer[] items = new Integer[values.length];
		for (int i = 0; i < values.length; i++) {
			items[i] = Integer.valueOf(values[i]);
		}
		return items;
	}

	/** Makes a change of each check box in the container apply the page and refresh the preview. */
	void followCheckBoxes(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JCheckBox) {
				((JCheckBox) child).addActionListener(checkBoxHandler);
			} else if (child instanceof Container) {
				followCheckBoxes((Container) child);
			}
		}
	}

	/** The page's tabs: the first tabbed pane on it, or null for a page without tabs. */
	JTabbedPane getTabs() {
		return (JTabbedPane) GraphicsUtil.find(this, JTabbedPane.class, null);
	}

	static MainFrame get(AbstractEditorPanel page) {
		return page.owner;
	}
}
