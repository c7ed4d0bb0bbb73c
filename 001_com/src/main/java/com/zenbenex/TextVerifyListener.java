package com.zenbenex;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Records each edit of a text field before it is made, for undo.
 */
class TextVerifyListener implements VerifyListener
{
	final EditorHost owner;
	final Text text;

	TextVerifyListener(EditorHost owner, Text text)
	{
		this.owner = owner;
		this.text = text;
	}

	public void verifyText(VerifyEvent e)
	{
		if (!EditorHost.isUndoEnabled(owner))
		{
			return;
		}
		String replaced = text.getText().substring(e.start, e.end);
		if (e.text.length() > 0 || replaced.length() > 0)
		{
			EditorHost.addEdit(owner, new EditEvent(e.text, replaced, e.start));
		}
	}
}
