/*
 * An SWT listener that gives its owner menu the StyledText widget on SWT.Activate (26) and clears
 * it on SWT.Deactivate (27), refreshing the owner after each change.
 */
package com.zenbenex;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class StyledTextListener implements Listener{
	final StyledTextContextMenu owner;
	private StyledTextListener(final StyledTextContextMenu owner){
		this.owner=owner;
	}
	StyledTextListener(final StyledTextContextMenu owner,final RefresherAccess access){
		this(owner);
	}
	public void handleEvent(final Event event){
		switch(event.type){
		case 26:
			StyledTextContextMenu.setText(this.owner,(StyledText)event.widget);
			StyledTextContextMenu.refreshOwner(this.owner);
			// When BusyTask.activeCount is nonzero, case 26 falls through into 27. The widget just
			// set is then cleared at once, and the owner is refreshed a second time.
			if(BusyTask.activeCount==0){
				return;
			}
		case 27:
			StyledTextContextMenu.setText(this.owner,null);
			StyledTextContextMenu.refreshOwner(this.owner);
		default:{}
		}
	}
}
