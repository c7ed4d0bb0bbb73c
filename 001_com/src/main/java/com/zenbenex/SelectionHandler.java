package com.zenbenex;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectionHandler extends SelectionAdapter {
	final FocusHandler owner;
	SelectionHandler(final FocusHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void widgetDefaultSelected(final SelectionEvent ev) {
		owner.commitSelection();
	}
	
	@Override
	public void widgetSelected(final SelectionEvent ev) {
		int ex = SearchPanel.guardFlag; 
		final ISelection s = FocusHandler.getViewerOf(owner).getSelection();
		if (ex == 0) {
			if ( s.isEmpty()) {
				FocusHandler.setValueOf(owner, (Object) null);
				if (ex == 0) return;
			}
			FocusHandler.setValueOf(owner, ((IStructuredSelection)s).getFirstElement());
		}
	}
}
