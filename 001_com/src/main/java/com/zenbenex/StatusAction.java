package com.zenbenex;

/** The owner of a {@link StatusResetTask}: the preview window whose settings it resets. */
class StatusAction {

	final Controller controller;

	StatusAction(Controller controller) {
		this.controller = controller;
	}
}
