package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Hands the presses of a dialog's default button on to the dialog's action (ButtonActionListener). The other ways
 * to press it, a control's own action (ActionForwarder) and a key (ButtonClickAction), click the button, so that
 * they do nothing while it is disabled.
 */
class ActionDispatcher {

	private final JButton defaultButton;
	private final ActionListener action;

	ActionDispatcher(JButton defaultButton, ActionListener action) {
		this.defaultButton = defaultButton;
		this.action = action;
		defaultButton.addActionListener(new ButtonActionListener(this));
	}

	static JButton getDefaultButton(ActionDispatcher dispatcher) {
		return dispatcher.defaultButton;
	}

	static void handleAction(ActionDispatcher dispatcher) {
		dispatcher.action.actionPerformed(
				new ActionEvent(dispatcher.defaultButton, ActionEvent.ACTION_PERFORMED, dispatcher.defaultButton.getActionCommand()));
	}

	static void performAction(ActionDispatcher dispatcher) {
		dispatcher.defaultButton.doClick();
	}
}
