package com.zenbenex;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A page of the main settings window. The window shows one page at a time; a page's values go to the settings
 * when the window keeps them.
 */
abstract class AbstractEditorPanel extends JPanel {

	/** The resource bundle of the pages' texts. */
	static final String BUNDLE = Messages.class.getName();

	protected final MainFrame owner;

	/** Applies a change of one of the page's check boxes and refreshes the preview. */
	private final CheckBoxActionHandler checkBoxHandler = new CheckBoxActionHandler(this, null);

	AbstractEditorPanel(MainFrame owner) {
		this.owner = owner;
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

	static MainFrame get(AbstractEditorPanel page) {
		return page.owner;
	}
}
