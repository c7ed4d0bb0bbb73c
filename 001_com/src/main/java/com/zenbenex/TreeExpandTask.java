/*
 * Runnable that expands, in the JTree that raised a selection event, the path that event carries.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

class TreeExpandTask implements Runnable {
final TreeSelectionEvent event;
final TreeSelectionHandler owner;
TreeExpandTask(TreeSelectionHandler owner, TreeSelectionEvent event) {
	this.owner = owner;
	this.event = event;
}

		@Override
		public void run() {
			TreePath t = event.getPath();
			JTree tree = (JTree) event.getSource();
			tree.expandPath(t);
		}
	}
