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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.core.Borders;

/**
 * Makes the program's dialogs.
 */
final class DialogFactory {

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
	static JDialog create(Window owner, String title, String message, String description, int width, JPanel content,
			Object[][] buttons, String border) {
		JDialog dialog = new JDialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (int i = 0; i < buttons.length; i++) {
			JButton button = new JButton((String) buttons[i][0]);
			button.addActionListener((ActionListener) buttons[i][1]);
			button.addActionListener(e -> dialog.dispose());
			buttonBar.add(button);
		}
		layOut(dialog, owner, new JLabel(message), description, width, content, null, buttonBar, border);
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
			JPanel content, Object[][] options, String border) {
		MessageDialog dialog = owner instanceof Dialog ? new MessageDialog((Dialog) owner) : new MessageDialog((Frame) owner);
		dialog.setTitle(title);
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		dialog.messageLabel = new JLabel(message);
		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (int i = 0; options != null && i < options.length; i++) {
			JButton button = new JButton((String) options[i][0]);
			int index = i;
			button.addActionListener(e -> dialog.selected = index);
			button.addActionListener((ActionListener) options[i][1]);
			buttonBar.add(button);
		}
		JButton ok = new JButton();
		ok.addActionListener(e -> dialog.dispose());
		dialog.setOkButton(ok);
		buttonBar.add(ok);
		layOut(dialog, owner, dialog.messageLabel, description, width, content, dialog.statusLabel, buttonBar, border);
		return dialog;
	}

	/** A message dialog without content. */
	static MessageDialog createDialog(Window owner, String title, String message, Object[][] options, String border) {
		return createDialog(owner, title, message, null, -1, null, options, border);
	}

	private static void layOut(JDialog dialog, Window owner, JLabel messageLabel, String description, int width,
			JPanel content, JLabel statusLabel, JPanel buttonBar, String border) {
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
		JPanel pane = new JPanel(new BorderLayout(0, 10));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.add(texts, BorderLayout.NORTH);
		if (content != null) {
			if (border != null) {
				content.setBorder(Borders.parse(border));
			}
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
	}

	/** A file chooser with the files chosen before (history), named by the name. */
	static HistoryFileChooser createChooser(Window owner, String title, String label, String[] history, String name) {
		HistoryFileChooser chooser = new HistoryFileChooser(owner, title, label, history);
		chooser.setName(name);
		return chooser;
	}

	/** The dialog that the event's source is in. */
	static JDialog getDialog(ActionEvent event) {
		return (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, (Component) event.getSource());
	}
}
