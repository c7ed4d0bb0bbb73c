package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Opens the dialog that keeps the settings in effect as a new record of the record browser: its name, its
 * description and its category (none, or one of the folders); its option (SaveNameTask) keeps the record. When the
 * dialog closes, the focus goes back where it was.
 */
class Loader extends BackgroundWindowAction {
	final RecordTreePanel host;

	Loader(RecordTreePanel host, String name, boolean compact) {
		super(name, compact);
		this.host = host;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		ControllerContext context = RecordTreePanel.tableOf(host);
		Model model = (Model) ((TreeSource) context.getTable()).getTree().getModel();
		JComponent nameField = RecordTreePanel.createSelectionComponentOf(host, new ArrayList(), model, null);
		JTextArea description = new JTextArea(4, 30);
		ArrayList categories = new ArrayList(model.names(true));
		categories.add(0, "");
		JComboBox category = ComponentFactory.createComboBox(categories.toArray(), null, null);
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(nameField, BorderLayout.NORTH);
		content.add(ComponentFactory.createScrollPane(description), BorderLayout.CENTER);
		content.add(category, BorderLayout.SOUTH);
		String title = (String) getValue(NAME);
		SaveNameTask save = new SaveNameTask(context, title, true, new TextInputBinder(nameField), description, model,
				category, (TreeSource) context.getTable());
		MessageDialog dialog = DialogFactory.createDialog(window, title, null, null, -1, content,
				new Object[][] { { title, save } }, null);
		dialog.addWindowListener(new DialogCloseListener(this, dialog, window));
		return dialog;
	}

	@Override
	protected void onResult(Object result, Window window) {
		((MessageDialog) result).setVisible(true);
	}

	/** The component of the window that had the focus last. */
	static Component load(Loader loader, Window window) {
		return window == null ? null : window.getMostRecentFocusOwner();
	}

	/** Gives the focus back to the component. */
	static void restore(Loader loader, Window window, Component focus) {
		if (focus != null) {
			focus.requestFocusInWindow();
		}
	}
}
