/*
 * Defers each typed key to the GUI thread by queuing a KeyTypedTask built from this listener and
 * the event; the static getListener gives package code the private changeListener.
 */
package com.zenbenex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.event.ChangeListener;

class SearchKeyListener extends KeyAdapter {

	public SearchKeyListener( final TextInputBinder directEditor, final ChangeListener changeListener
	)
	{
		super();
		this.owner = directEditor;
		this.changeListener = changeListener;
	}

	@Override public void keyTyped( final KeyEvent event )  {
		GuiThreads.invokeLater( new KeyTypedTask( this, event ) );
	}

	private ChangeListener changeListener;

	final TextInputBinder owner;

	static ChangeListener getListener( final SearchKeyListener listener ) {
		return listener.changeListener;
	}
}
