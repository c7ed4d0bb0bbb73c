package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.core.Borders;

/**
 * Makes the program's dialogs.
 */
final class DialogFactory {

	/** The resource bundle of the file choosers' texts. */
	static final String BUNDLE = DialogFactory.class.getName();

	private DialogFactory() {
	}

	/**
	 * A modal dialog: a message with its description above the content, and a row of buttons below. Each button
	 * runs its action and closes the dialog.
	 *
	 * @param width the width of the dialog's texts in pixels, or -1 for their own
	 * @param buttons one row per button: its text and its {@link ActionListener}
	 * @param border the content's border as four sizes, or null
	 */
	static JDialog create(Window owner, String title, String message, String description, int width, JComponent content,
			Object[][] buttons, String border) {
		JDialog dialog = new JDialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
		layOut(dialog, owner, new JLabel(message), description, width, content, null, buttons, true, border);
		return dialog;
	}

	/**
	 * A dialog as {@link #create} makes it, whose last button (the one that acts on its content) is its cancel button
	 * ({@link MessageDialog#getCancelButton}).
	 */
	static MessageDialog createContentDialog(Window owner, String title, String message, String description, int width,
			JComponent content, Object[][] buttons, String border) {
		MessageDialog dialog = owner instanceof Frame ? new MessageDialog((Frame) owner) : new MessageDialog((Dialog) owner);
		dialog.setTitle(title);
		dialog.setModal(true);
		dialog.setCancelButton(layOut(dialog, owner, new JLabel(message), description, width, content, null, buttons, true,
				border));
		return dialog;
	}

	/**
	 * A modal message dialog: the message and its description above the content, a status line
	 * ({@link MessageDialog#showInfo}) below it, and a row of buttons: one for each option, which runs the option's
	 * action (an action closes the dialog when it is done with it), then the dialog's own (OK) button, which closes
	 * it. {@link MessageDialog#getIndex()} is the index of the option last pressed.
	 *
	 * @param content the content, or null for none
	 * @param options one row per option: its text and its {@link ActionListener}; or null for none
	 */
	static MessageDialog createDialog(Window owner, String title, String message, String description, int width,
			JComponent content, Object[][] options, String border) {
		MessageDialog dialog = owner instanceof Frame ? new MessageDialog((Frame) owner) : new MessageDialog((Dialog) owner);
		dialog.setTitle(title);
		dialog.setModal(true);
		dialog.messageLabel = new JLabel(message);
		int count = options == null ? 0 : options.length;
		Object[][] buttons = new Object[count + 1][];
		for (int i = 0; i < count; i++) {
			int index = i;
			ActionListener option = (ActionListener) options[i][1];
			buttons[i] = new Object[] { options[i][0], (ActionListener) e -> {
				dialog.selected = index;
				option.actionPerformed(e);
			} };
		}
		buttons[count] = new Object[] { null, (ActionListener) e -> dialog.dispose() };
		dialog.setOkButton(layOut(dialog, owner, dialog.messageLabel, description, width, content, dialog.statusLabel,
				buttons, false, border));
		return dialog;
	}

	/** A message dialog as the one above makes it, without content. */
	static MessageDialog createDialog(Window owner, String title, String message, Object[][] options, String border) {
		return createDialog(owner, title, message, null, -1, null, options, border);
	}

	/**
	 * A file chooser with history (not shown yet).
	 *
	 * @param label the label of the list of files
	 * @param history the files chosen before, the newest first
	 */
	static HistoryFileChooser createChooser(Window owner, String title, String label, String[] history, String name) {
		HistoryFileChooser dialog = owner instanceof Frame ? new HistoryFileChooser((Frame) owner)
				: new HistoryFileChooser((Dialog) owner);
		dialog.setTitle(title);
		dialog.setName(name);
		dialog.layOut(label, history);
		return dialog;
	}

	/**
	 * Lays out the dialog as {@link #create} describes, with the status line (or none) below the content (or none);
	 * with closing, each button also closes the dialog. Returns the last button.
	 */
	private static JButton layOut(JDialog dialog, Window owner, JLabel messageLabel, String description, int width,
			JComponent content, JLabel statusLabel, Object[][] buttons, boolean closing, String border) {
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel texts = new JPanel();
		texts.setLayout(new BoxLayout(texts, BoxLayout.Y_AXIS));
		texts.add(messageLabel);
		texts.add(Box.createVerticalStrut(5));
		JLabel descriptionLabel = new JLabel(description);
		if (width > 0) {
			descriptionLabel.setPreferredSize(new Dimension(width, descriptionLabel.getPreferredSize().height));
		}
		texts.add(descriptionLabel);
		if (border != null && content != null) {
			content.setBorder(Borders.parse(border));
		}
		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton button = null;
		for (int i = 0; i < buttons.length; i++) {
			button = new JButton((String) buttons[i][0]);
			button.addActionListener((ActionListener) buttons[i][1]);
			if (closing) {
				button.addActionListener(e -> dialog.dispose());
			}
			buttonBar.add(button);
		}
		JPanel pane = new JPanel(new BorderLayout(0, 10));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.add(texts, BorderLayout.NORTH);
		if (content != null) {
			pane.add(content, BorderLayout.CENTER);
		}
		JPanel bottom = new JPanel(new BorderLayout());
		if (statusLabel != null) {
			bottom.add(statusLabel, BorderLayout.NORTH);
		}
		bottom.add(buttonBar, BorderLayout.SOUTH);
		pane.add(bottom, BorderLayout.SOUTH);
		dialog.setContentPane(pane);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		return button;
	}

	/** The dialog that the event's source is in. */
	static JDialog getDialog(ActionEvent event) {
		return (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, (Component) event.getSource());
	}
}
