package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * The content of the {@link ProgressDialog}: a progress bar over the messages of the work. Messages may come from
 * any thread; they are kept, and a timer (ActionHandler) writes them to the text area on the event thread
 * (SetTextTask) while the panel is shown.
 */
class ContentPanel extends JPanel {

	private final JProgressBar progressBar = new JProgressBar(0, 100);
	private final JTextArea textArea = new JTextArea(8, 40);
	private final StringBuffer messages = new StringBuffer();
	private final Timer timer = new Timer(250, new ActionHandler(this));
	private boolean changed;
	private boolean complete;

	ContentPanel() {
		super(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		textArea.setEditable(false);
		progressBar.setVisible(false);
		add(progressBar, BorderLayout.NORTH);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
	}

	void setProgressVisible(boolean visible) {
		progressBar.setVisible(visible);
	}

	/** The type of the messages (a JOptionPane message type): error messages show in red. */
	void setMessageType(int type) {
		textArea.setForeground(type == JOptionPane.ERROR_MESSAGE ? Color.RED : null);
	}

	synchronized void addMessage(String message) {
		messages.append(message).append('\n');
		changed = true;
	}

	void setProgress(int progress) {
		progressBar.setIndeterminate(false);
		progressBar.setValue(progress);
	}

	int getMaximum() {
		return progressBar.getMaximum();
	}

	void markIndeterminate() {
		progressBar.setIndeterminate(true);
	}

	/** Ends the work's view: the last messages are written and the timer stops. */
	void finish() {
		complete = true;
		timer.stop();
		refresh(this, false);
	}

	boolean isComplete() {
		return complete;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	@Override
	public void removeNotify() {
		timer.stop();
		super.removeNotify();
	}

	static JTextArea getTextArea(ContentPanel panel) {
		return panel.textArea;
	}

	/** Writes the messages to the text area, where they changed or when forced. */
	static void refresh(ContentPanel panel, boolean force) {
		String text;
		synchronized (panel) {
			if (!force && !panel.changed) {
				return;
			}
			panel.changed = false;
			text = panel.messages.toString();
		}
		GuiThreads.invokeLater(new SetTextTask(panel, text));
	}
}
