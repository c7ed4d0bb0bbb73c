/*
 * Runs in the background: it collects the record panel's current selection, pauses 55 ms and
 * applies that list to the panel's selection model, returning its result. onResult then closes the
 * window and queues a LoadResultTask on the GUI thread.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.Collection;
import java.util.List;

class LoadTask extends BackgroundWindowAction {

	final int index;

	final TreeNodeActionTask owner;

	final TreeSource request;

	LoadTask( final TreeNodeActionTask owner, final String name, final boolean compactAppearance,
			final int index, final TreeSource request
	)
	{
		super( name, compactAppearance );
		this.owner = owner;
		this.index = index;
		this.request = request;
	}

	@Override protected Object doInBackground( final Window window ) throws Exception {
		final List list = RecordTreePanel.collectSelectionOf( this.owner.context.recordPanel, false, true );
		Thread.sleep( 55l );
		return RecordTreePanel.selectionModelOf( this.owner.context.recordPanel ).select( ( Collection ) list );
	} 

	@Override protected void onResult( final Object result, final Window window ) { 
		window.dispose();
		GuiThreads.invokeLater( new LoadResultTask( this ) );
	}
}
