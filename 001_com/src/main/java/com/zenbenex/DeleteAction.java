/*
 * Context-menu action that deletes the selection of the menu's styled text and then refreshes the
 * menu's owner; updateEnabled keeps it enabled only while that text exists, is not disposed, is
 * editable and has a selection.
 */
package com.zenbenex;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;

/**
 * Deletes the selected text.
 */
class DeleteAction extends Action
{
	final StyledTextContextMenu editor;

	DeleteAction(StyledTextContextMenu editor)
	{
		this.editor = editor;
		setEnabled(false);
	}

	public void runWithEvent(Event event)
	{
		StyledText text = StyledTextContextMenu.getText(editor);
		if (text == null || text.isDisposed())
		{
			return;
		}
		// StyledText.insert replaces the current selection, so inserting an empty string removes
		// the selected text.
		text.insert("");
		StyledTextContextMenu.refreshOwner(editor);
	}

	public void updateEnabled()
	{
		StyledText text = StyledTextContextMenu.getText(editor);
		setEnabled(text != null && !text.isDisposed() && text.getEditable() && text.getSelectionCount() > 0);
	}
}
