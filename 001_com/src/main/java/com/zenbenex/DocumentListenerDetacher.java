/*
 * When its window closes or starts closing, this listener removes a given document listener from a
 * text field and then removes itself from the window. windowClosing delegates to windowClosed, so
 * the cleanup runs on whichever of the two events comes first.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

class DocumentListenerDetacher extends WindowAdapter{
	final JTextField field;
	final DocumentListener listener;
	final Window window;
	final NewItemDialogTask owner;
	DocumentListenerDetacher(final NewItemDialogTask owner,final JTextField field,final DocumentListener listener,final Window window){
		this.owner=owner;
		this.field=field;
		this.listener=listener;
		this.window=window;
	}
	@Override public void windowClosed(final WindowEvent e){
		this.field.getDocument().removeDocumentListener(this.listener);
		// Removing itself means the window keeps no reference to this helper after cleanup.
		this.window.removeWindowListener(this);
	}
	@Override public void windowClosing(final WindowEvent e){
		this.windowClosed(e);
	}
}
