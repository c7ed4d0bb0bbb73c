package com.zenbenex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A panel with a text area whose buttons open dialogs over the area's text (WindowActionListener,
 * WindowAncestorActionListener, DialogOpenListener2).
 */
class ContentPane extends JPanel {

	/** Puts the text of the file, read in the encoding (a charset's name), into the text component (ChooseFileTask). */
	static void openFile(JTextComponent target, File file, String encoding) {
		try (Reader in = new InputStreamReader(new FileInputStream(file), encoding)) {
			target.read(in, file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
