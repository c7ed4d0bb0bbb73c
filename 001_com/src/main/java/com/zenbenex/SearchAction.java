/*
 * Tree action that collapses the tree paths a PathCollector gathers. doInBackground fills a list
 * with those paths. onResult sorts them with TreePathDepthComparator, collapses each in that
 * order, scrolls back to the selection if there is one and disables the action.
 */
package com.zenbenex;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

class SearchAction extends TreeScroller {
	public SearchAction(final JTree tree, final Icon icon) {
		super(tree, false);
		// Starts disabled; onResult disables it again after each run.
		setEnabled(false);
		putValue(strings[2], icon);
		putValue(strings[1], strings[0]);
		// The accelerator is the minus key with the platform's menu shortcut modifier.
		putValue(strings[3], KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
				Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	}

	@Override
	protected void onResult(final Object result, final Window frame) {
		final boolean flag = ActionFlags.flag;
		@SuppressWarnings("unchecked")
		final List<TreePath> paths = (List<TreePath>) result;
		Collections.sort(paths, new TreePathDepthComparator(this));
		final int size = paths.size();
		for (int i = 0; i < size; i++) {
			final TreePath treePath = paths.get(i);
			if (flag) {
				break;
			}
			tree.collapsePath(treePath);
		}
		// The selection is read after collapsing and is scrolled to only when one exists.
		final TreePath selTree = tree.getSelectionPath();
		if (!flag) {
			if (selTree != null) {
				scrollToPath(selTree);
			}
			setEnabled(false);
		}
	}

	@Override
	protected Object doInBackground(final Window frame) throws Exception {
		final List<TreePath> paths = new ArrayList<TreePath>();
		final PathCollector f = new PathCollector(this, paths);
		f.collect(tree);
		return paths;
	}

	private static final String[] strings;

	static {
		final String[] s = new String[4];
		s[0] = decode("");
		s[1] = decode("");
		s[2] = decode("");
		s[3] = decode("");
		strings = s;
	}

	// Strings are kept XOR-masked and decoded when the class loads.
	private static String decode(final String masked) {
		final char[] ch = masked.toCharArray();
		for (int offset = 0; offset < ch.length; offset++) {
			final int key;
			switch (offset % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 87;
				break;
			default:
				key = 105;
				break;
			}
			ch[offset] = (char) (ch[offset] ^ key);
		}
		return new String(ch).intern();
	}
}
