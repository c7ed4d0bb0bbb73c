/*
 * Frame base that registers its AWT window with WindowUtils on open and clears that registration
 * on dispose.
 */
package com.zenbenex;

import java.awt.Frame;

public abstract class AbstractFrame extends Flags {
	
	public AbstractFrame( final PanelListener listener ) {
		super( listener );
	}

	@Override
	protected void onDispose() {
		WindowUtils.clearFrame();
	}

	@Override
	protected void onOpen() {
		WindowUtils.setActive( true );
		WindowUtils.setFrame( (Frame) getWindow() );	
	}

}
