/*
 * A context-menu action that copies the menu's StyledText selection, enabled only while some text
 * is selected.
 */
package com.zenbenex;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;

/**
 * Copies the selected text to the clipboard (the copy entry of {@link StyledTextContextMenu}).
 */
class TextCopyAction extends Action
{
	final StyledTextContextMenu editor;

	TextCopyAction(StyledTextContextMenu editor)
	{
		this.editor = editor;
		// Starts disabled; updateEnabled turns it on once text is selected.
		setEnabled(false);
	}

	public void runWithEvent(Event event)
	{
		StyledText text = StyledTextContextMenu.getText(editor);
		// With no widget or a disposed one, the action does nothing.
		if (text == null || text.isDisposed())
		{
			return;
		}
		text.copy();
		StyledTextContextMenu.refreshOwner(editor);
	}

	public void updateEnabled()
	{
		StyledText text = StyledTextContextMenu.getText(editor);
		setEnabled(text != null && !text.isDisposed() && text.getSelectionCount() > 0);
	}
}
