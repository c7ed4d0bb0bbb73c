package com.zenbenex;

import java.io.IOException;

import javax.swing.text.AbstractDocument;

/**
 * The preview's work, which {@link InvokeTask} runs on a thread of its own: reads the text that the preview held when
 * it was refreshed with the program's parse session and prints it by the program's settings ({@link Dispatch}); the
 * event thread then puts the result into the preview ({@link DocumentUpdateTask}). A text that does not read is
 * put back as it was, the caret at the error and the error's message in the status line ({@link SeverityUpdater}).
 * A run whose thread was interrupted meanwhile (its progress dialog closed) leaves the preview as it was.
 */
class PreviewHandler {

	final Controller owner;

	/** The text to format: the preview's, taken when it is refreshed. */
	volatile String text = "";

	private final SeverityUpdater status;

	PreviewHandler(Controller owner) {
		this.owner = owner;
		status = new SeverityUpdater(owner);
	}

	synchronized void run() throws IOException {
		String source = text;
		Session session = new ScriptParser();
		StringBuilder sbHtml = new StringBuilder();
		String message = "";
		ItemSink settings = App.getInstance().getItemSink();
		try {
			synchronized (settings) {
				sbHtml.append(Dispatch.format(session, source, settings.getValues()));
			}
		} catch (ParseException e) {
			sbHtml.append(source);
			message = e.toString();
		}
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		AbstractDocument doc = (AbstractDocument) Controller.getTextComponent(owner).getDocument();
		GuiThreads.invokeLater(new DocumentUpdateTask(this, session, doc, sbHtml));
		status.show(message);
	}
}
