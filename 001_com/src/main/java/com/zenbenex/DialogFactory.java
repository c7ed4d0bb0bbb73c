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
		layOut(dialog, owner, message, description, width, content, buttons, border);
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
		dialog.setCancelButton(layOut(dialog, owner, message, description, width, content, buttons, border));
		return dialog;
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

	/** Lays out the dialog as {@link #create} describes; returns the last button. */
	private static JButton layOut(JDialog dialog, Window owner, String message, String description, int width,
			JComponent content, Object[][] buttons, String border) {
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel texts = new JPanel();
		texts.setLayout(new BoxLayout(texts, BoxLayout.Y_AXIS));
		texts.add(new JLabel(message));
		texts.add(Box.createVerticalStrut(5));
		JLabel descriptionLabel = new JLabel(description);
		if (width > 0) {
			descriptionLabel.setPreferredSize(new Dimension(width, descriptionLabel.getPreferredSize().height));
		}
		texts.add(descriptionLabel);
		if (border != null) {
			content.setBorder(Borders.parse(border));
		}
		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton button = null;
		for (int i = 0; i < buttons.length; i++) {
			button = new JButton((String) buttons[i][0]);
			button.addActionListener((ActionListener) buttons[i][1]);
			button.addActionListener(e -> dialog.dispose());
			buttonBar.add(button);
		}
		JPanel pane = new JPanel(new BorderLayout(0, 10));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.add(texts, BorderLayout.NORTH);
		pane.add(content, BorderLayout.CENTER);
		pane.add(buttonBar, BorderLayout.SOUTH);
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
