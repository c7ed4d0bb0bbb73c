/*
 * Keeps a tree in step with a JList: the tree comes from the view of the ComboPopupListener3's
 * owner, the list value goes into its selected node, then LabelProvider2.select and refresh update
 * that owner.
 */
package com.zenbenex;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

class SelectionSync implements ListSelectionListener
{
	final ComboPopupListener3 owner;
	final JList list;

	SelectionSync(ComboPopupListener3 owner, JList list)
	{
		this.owner = owner;
		this.list = list;
	}

	/*
	 * Copies the selected list value into the selected tree node once
	 * the selection is no longer adjusting.
	 */

	@Override
	public void valueChanged(ListSelectionEvent lse)
	{
		int FLAG = BuildFlags.mode;
		
		// && binds tighter than ||, so the body runs for a null event under mode zero or for any
		// event that is not adjusting.
		if ((FLAG == 0) && (lse == null)
			|| lse.getValueIsAdjusting() == false)
		{
			TreePath path = LabelProvider2.getView(owner.owner).getTree().getSelectionPath();
			
			Object object1 = path;
			
			if (FLAG == 0) {
				// Under mode zero, an empty tree selection leaves nothing to update.
				if (object1 == null)
					return;

				object1 = path.getLastPathComponent();
			}

			LabeledTreeNode stringNode = (LabeledTreeNode) object1;

			stringNode.setUserObject(list.getSelectedValue());
			LabelProvider2.select(owner.owner, stringNode);
			owner.owner.refresh();
		}
	}
}
