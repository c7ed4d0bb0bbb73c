package com.zenbenex;

/**
 * Writes the outcome of the preview's last formatting into the preview's status line, on the event thread
 * ({@link TextUpdater}): the message of the error where the text does not read, else nothing.
 */
class SeverityUpdater {

	final Controller sliderOwner;

	SeverityUpdater(Controller sliderOwner) {
		this.sliderOwner = sliderOwner;
	}

	void show(String message) {
		GuiThreads.invokeLater(new TextUpdater(this, new StringPair(message, null)));
	}
}
