/*
 * Undoes one edit on the undo manager of the event source, which must be an UndoSource. Normally
 * undo runs only when canUndo is true. With Config.TRACE set, undo is called directly and
 * Config.counter is incremented.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoManager;

public class UndoAction3 extends AbstractAction
{

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean debug = Config.TRACE;
		UndoSource source = (UndoSource) e.getSource();

		UndoManager manager = source.getUndoManager();
		if (!debug)
		{
			if (manager.canUndo())
			{

				manager = source.getUndoManager();
				manager.undo();

			}
		}
		else
		{

			manager.undo();

		}
		if (debug)
		{
			Config.counter++;
		}
	}
}
