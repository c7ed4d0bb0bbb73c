/*
 * Forwards tree model changes to a TreeTableModel. Inserts, removals and structure changes each
 * schedule a full refresh. A change to existing nodes instead posts a RowsUpdatedNotifier on the
 * GUI thread with the row below the parent path and the changed child indices.
 */
package com.zenbenex;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

class TreeModelRefresher implements TreeModelListener{ 
	TreeModelRefresher(TreeTableModel owner){
		this.owner = owner;
	}
	final TreeTableModel owner;

		@Override
		public void treeNodesChanged(TreeModelEvent tme) {
			TreePath t = new TreePath(tme.getPath());
			
			// The row after the parent. If the path is not visible, getRowForPath returns -1, so
			// this becomes 0.
			int nextRow = TreeTableModel.getTree(owner).getRowForPath(t)+1;
			int[] cis = tme.getChildIndices();
			final int row = nextRow;
			// a change of the node itself (no child indices) updates the node's own row
			final int[] subRows = cis != null ? cis : new int[] { -1 };
			GuiThreads.invokeLater(new RowsUpdatedNotifier(this, row, subRows));
		}

		@Override
		public void treeNodesInserted(TreeModelEvent tme) {
			owner.refreshLater();
		}

		@Override
		public void treeNodesRemoved(TreeModelEvent tme) {
			owner.refreshLater();
		}

		@Override
		public void treeStructureChanged(TreeModelEvent tme) {
			owner.refreshLater();
		}

}
