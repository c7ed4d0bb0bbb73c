package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.core.Borders;

/**
 * Makes the program's dialogs.
 */
final class DialogFactory {

	/** The text of the dialogs' cancel button and of a message dialog's OK button; hidden strings. */
	private static final String[] strings = { "", "" };

	/** The resource bundle of the file choosers' texts. */
	static final String BUNDLE = DialogFactory.class.getName();

	private DialogFactory() {
	}

	/**
	 * A modal dialog: a message with its description above the content, a line for the messages of its buttons'
	 * work ({@link MessageDialog#showInfo}) below it, then its buttons and a cancel button. A button whose action is
	 * a {@link BackgroundWindowAction} leaves the dialog open: the action closes it when its work is done. Any other
	 * button closes the dialog after its action (if any); {@link MessageDialog#getIndex()} then tells which one
	 * (1 for the first). While it is open, its content's components are tracked ({@link Telemetry}).
	 *
	 * @param width the width of the message in pixels, or -1 for its own
	 * @param buttons one row per button: its text and its {@link ActionListener}, or null
	 * @param border the content's border as four sizes, or null or blank for none
	 */
	static MessageDialog createDialog(Window owner, String title, String message, String description, int width,
			JComponent content, Object[][] buttons, String border) {
		return build(owner instanceof Dialog ? new MessageDialog((Dialog) owner) : new MessageDialog((Frame) owner),
				owner, title, message, description, width, content, buttons, border);
	}

	/**
	 * The search dialog: a field for a regular expression, whose OK (ValidateFieldTask) keeps the expression once
	 * it compiles ({@link RegexSearchDialog#getText()}) and is enabled while the field holds text.
	 */
	static RegexSearchDialog createDialog(Window owner, String title, String message, String description,
			String border) {
		RegexSearchDialog dialog = owner instanceof Dialog ? new RegexSearchDialog((Dialog) owner)
				: new RegexSearchDialog((Frame) owner);
		JTextField field = new JTextField(30);
		build(dialog, owner, title, message, description, 280, field,
				new Object[][] { { strings[1], new ValidateFieldTask(strings[1], false, field) } }, border);
		field.addKeyListener(new TypedKeyListener(field, dialog));
		dialog.getOkButton().setEnabled(false);
		return dialog;
	}

	private static <T extends MessageDialog> T build(final T dialog, Window owner, String title, String message,
			String description, int width, JComponent content, Object[][] buttons, String border) {
		dialog.setTitle(title);
		dialog.setModal(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.index = MessageDialog.LEVEL_NONE;
		dialog.messageLabel = new JLabel();
		dialog.setMessage(message);
		if (width > 0) {
			GraphicsUtil.fixWidth(dialog.messageLabel, width);
		}
		JPanel texts = new JPanel();
		texts.setLayout(new BoxLayout(texts, BoxLayout.Y_AXIS));
		texts.add(dialog.messageLabel);
		texts.add(new JLabel(description));
		if (border != null && border.length() > 0) {
			content.setBorder(Borders.parse(border));
		}
		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (int i = 0; i < buttons.length; i++) {
			final int choice = i + 1;
			final Object action = buttons[i][1];
			JButton button = new JButton((String) buttons[i][0]);
			button.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent event) {
					dialog.selected = choice;
					if (action != null) {
						((ActionListener) action).actionPerformed(event);
					}
					if (!(action instanceof BackgroundWindowAction)) {
						dialog.dispose();
					}
				}
			});
			if (i == 0) {
				dialog.setOkButton(button);
			}
			buttonBar.add(button);
		}
		JButton cancel = new JButton(strings[0]);
		cancel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				dialog.dispose();
			}
		});
		dialog.setCancelButton(cancel);
		buttonBar.add(cancel);
		dialog.addWindowListener(new DialogCloseListener3(buttons, dialog, content, dialog.getOkButton(), cancel));
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(dialog.statusLabel, BorderLayout.NORTH);
		bottom.add(buttonBar, BorderLayout.SOUTH);
		JPanel pane = new JPanel(new BorderLayout(0, 10));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.add(texts, BorderLayout.NORTH);
		pane.add(content, BorderLayout.CENTER);
		pane.add(bottom, BorderLayout.SOUTH);
		dialog.setContentPane(pane);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		return dialog;
	}

	/**
	 * A dialog as {@link #createDialog} makes it, whose last given button (the one that acts on its content) is its
	 * cancel button ({@link MessageDialog#getCancelButton}), the one that its checks enable.
	 */
	static MessageDialog createContentDialog(Window owner, String title, String message, String description, int width,
			JComponent content, Object[][] buttons, String border) {
		MessageDialog dialog = createDialog(owner, title, message, description, width, content, buttons, border);
		dialog.setCancelButton((JButton) dialog.getOkButton().getParent().getComponent(buttons.length - 1));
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

	/**
	 * A dialog with a message alone, and an OK button unless other buttons are given.
	 *
	 * @param buttons as for {@link #createDialog}, or null
	 */
	static MessageDialog createMessageDialog(Window owner, String title, String message, Object[][] buttons,
			String border) {
		Object[][] rows = buttons != null ? buttons : new Object[][] { { strings[1], null } };
		return createDialog(owner, title, message, null, -1, new JPanel(), rows, border);
	}

	/** The dialog that the event's source is in. */
	static JDialog getDialog(ActionEvent event) {
		return (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, (Component) event.getSource());
	}

	/** The dialog of the component that the event came from. */
	static MessageDialog fromEvent(EventObject event) {
		return (MessageDialog) SwingUtilities.getWindowAncestor((Component) event.getSource());
	}
}
