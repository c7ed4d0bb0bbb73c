package com.zenbenex;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * The dialog that shows an error to the user: its message, and on demand its stack trace in place of the message.
 */
final class ErrorDialogs extends JDialog {

	static final String bundleName = Messages.class.getName();

	private static final String[] strings = { "", "", "", "" };

	/** 2 while the message shows, 1 while the stack trace shows. */
	int viewMode = 2;
	/** The stack trace, made when it is first shown. */
	JComponent detailsPane;

	private ErrorDialogs(Window owner) {
		super(owner, ModalityType.APPLICATION_MODAL);
	}

	static ErrorDialogs create(Window owner, Throwable error) {
		ErrorDialogs dialog = new ErrorDialogs(owner);
		dialog.setTitle(LocaleBundles.getBundle(bundleName).getString(strings[0]));
		dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel content = new JPanel(new ButtonLayout(strings[2], strings[3]));
		JPanel detail = new JPanel();
		detail.add(new JLabel(String.valueOf(error)));
		CellConstraint cell = new CellConstraint().at(1, 1);
		content.add(detail, cell);
		JButton details = new JButton(LocaleBundles.getBundle(bundleName).getString(strings[1]));
		details.addActionListener(new ErrorDetailsToggle(dialog, details, error, new Dimension(500, 300), content,
				detail, cell, owner));
		JButton close = new JButton(LocaleBundles.getBundle(bundleName).getString(strings[0]));
		close.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(details);
		buttons.add(close);
		content.add(buttons, new CellConstraint().at(1, 2));
		dialog.setContentPane(content);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		return dialog;
	}
}
