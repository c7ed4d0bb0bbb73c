package com.zenbenex;

import java.awt.Cursor;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

/**
 * Work that the user waits for: it runs on a thread of its own and its end is handed back on the event thread.
 * With progress shown, the window it runs for shows the wait cursor and a modal {@link ProgressDialog} until then;
 * closing that dialog cancels the work: its thread is interrupted and its end is not handed back. It is started on
 * the event thread.
 */
abstract class ModalProgressUserTask {

	protected final Window window;
	private boolean showProgress = true;

	ModalProgressUserTask(Window window) {
		this.window = window;
	}

	void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	void start() {
		final boolean busy = showProgress && window != null;
		final ProgressDialog progress = busy ? new ProgressDialog(JOptionPane.getFrameForComponent(window)) : null;
		if (busy) {
			window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		Thread worker = new Thread(new Runnable() {

			@Override
			public void run() {
				Object result = null;
				InvocationTargetException failure = null;
				try {
					result = work();
				} catch (Throwable e) {
					failure = new InvocationTargetException(e);
				}
				final Object value = result;
				final InvocationTargetException error = failure;
				GuiThreads.invokeLater(new Runnable() {

					@Override
					public void run() {
						if (busy) {
							window.setCursor(null);
							if (!progress.isShowing()) {
								return;
							}
							progress.hide(0);
						}
						finished(value, error);
					}
				});
			}
		});
		worker.start();
		if (busy) {
			progress.getPanel().markIndeterminate();
			progress.show();
			if (!progress.isComplete()) {
				worker.interrupt();
			}
		}
	}

	/** The work, run on the task's own thread. */
	protected abstract Object work() throws Exception;

	/** Called on the event thread with the work's result, or with what it threw. */
	protected abstract void finished(Object result, InvocationTargetException failure);
}
