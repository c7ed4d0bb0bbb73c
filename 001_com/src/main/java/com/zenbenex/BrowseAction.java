/*
 * Shows a file chooser and opens the chosen record store in the browser's model. The chooser is
 * made in doInBackground and then shown, disposed and read in onResult.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.IOException;
import java.util.Properties;

/**
 * Lets the user choose another record store file, whose records the record browser then shows.
 */
class BrowseAction extends BackgroundWindowAction {
	final RecordTreePanel owner;
	private final String title;

	BrowseAction(RecordTreePanel owner, String title) {
		this.owner = owner;
		this.title = title;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		return DialogFactory.createChooser(window, title, "", new String[0], null);
	}

	@Override
	protected void onResult(Object result, Window window) {
		HistoryFileChooser chooser = (HistoryFileChooser) result;
		chooser.setVisible(true);
		chooser.dispose();
		// Only chooser index 1 opens a store; any other index does nothing.
		if (chooser.getIndex() == 1) {
			try {
				RecordTreePanel.selectionModelOf(owner).model.open(
						new StoreOpener().open((String) chooser.getSelectedItem(), new Properties()));
			} catch (IOException e) {
				// An IOException from opening goes to an error dialog over the window instead of
				// being thrown.
				ErrorDialogs.create(window, e).setVisible(true);
			}
		}
	}
}
