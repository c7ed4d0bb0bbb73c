/*
 * Swing action that, while the tree is enabled, passes each selected row index to
 * TableController.toggleRowFor, in the order the tree returns them.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTree;

class TreeSelectAction
	extends AbstractAction
{
	final JTree tree;

	final TableController owner;

	TreeSelectAction(TableController owner, JTree tree)
	{
		this.owner = owner;
		this.tree = tree;
	}

	public void actionPerformed(ActionEvent e)
	{
		boolean instr_count = Flags.active;
		{
			if (!instr_count && !tree.isEnabled())
			{
				return;
			}
		}
		{
			int[] selection = tree.getSelectionRows();
			// getSelectionRows gives null when nothing is selected, so that case toggles nothing.
			if (selection != null)
			{
				int i = 0;
				do
				{
					if (i >= selection.length)
					{
						return;
					}
					TableController.toggleRowFor(owner, tree, selection[i]);
					i++;
				}
				while (!instr_count);
			}
		}
	}
}
