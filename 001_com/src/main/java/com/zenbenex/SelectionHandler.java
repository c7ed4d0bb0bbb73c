/*
 * Keeps a combo cell editor in step with its viewer. A default selection commits, and a plain
 * selection stores the first selected element, or null when nothing is selected.
 */
package com.zenbenex;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectionHandler extends SelectionAdapter {
	final ComboCellEditor3 owner;
	SelectionHandler(final ComboCellEditor3 owner) {
		this.owner = owner;
	}
	
	@Override
	public void widgetDefaultSelected(final SelectionEvent ev) {
		owner.commitSelection();
	}
	
	@Override
	public void widgetSelected(final SelectionEvent ev) {
		int ex = SearchDialog.guardFlag; 
		final ISelection s = ComboCellEditor3.getViewerOf(owner).getSelection();
		// Nothing changes unless guardFlag is 0, and the empty case returns before the
		// IStructuredSelection cast.
		if (ex == 0) {
			if ( s.isEmpty()) {
				ComboCellEditor3.setValueOf(owner, (Object) null);
				if (ex == 0) return;
			}
			ComboCellEditor3.setValueOf(owner, ((IStructuredSelection)s).getFirstElement());
		}
	}
}
