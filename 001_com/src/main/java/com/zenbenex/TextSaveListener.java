/*
 * On dispose of the widget it listens to, stores the trimmed contents of the TextPanel's text
 * widget as the panel's saved text.
 */
package com.zenbenex;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class TextSaveListener implements DisposeListener {
	
	final TextPanel owner;
	
	TextSaveListener( final TextPanel obj ){
		owner = obj;
	}

	public void widgetDisposed( final DisposeEvent e ){
		TextPanel.setSavedText( owner, TextPanel.getTextWidget( owner ).getText().trim() );
	}
}
