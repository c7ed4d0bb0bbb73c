package com.zenbenex;

/**
 * The owner of a {@link DelayedResetTask}: the state of a run (OptionDialogTask's options tell of it), which the
 * task resets before it closes the options' window.
 */
class TaskOwner {

	final EventState state = new EventState();
}
