package com.zenbenex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Undoes on Ctrl+Z and redoes on Ctrl+Y (Command on the Mac).
 */
class UndoKeyAdapter extends KeyAdapter
{
	final EditorHost owner;

	UndoKeyAdapter(EditorHost owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if ((e.stateMask & SWT.MOD1) == 0)
		{
			return;
		}
		if (e.keyCode == 'z')
		{
			EditorHost.undo(owner);
		}
		else if (e.keyCode == 'y')
		{
			EditorHost.redo(owner);
		}
	}
}
