package com.zenbenex;

/**
 * A view of the progress of work that runs for a while: its messages, how far it is, and whether it ended.
 * {@link ProgressDialog} shows it in a modal dialog.
 */
public interface ProgressView {

	/** Adds a message of the given type and shows the view. */
	void appendMessage(String message, int type);

	/** Adds a line to the messages. */
	void appendLine(String line);

	void show();

	/** Ends the view: it shows its work as complete and closes. */
	void hide(int status);

	boolean isShowing();

	boolean isComplete();

	void setCancelable(boolean cancelable);

	int getProgress();

	void setProgress(int progress);

	/** Sets the progress; with indeterminate, the progress bar shows only that work goes on. */
	void updateProgress(int progress, boolean indeterminate);
}
