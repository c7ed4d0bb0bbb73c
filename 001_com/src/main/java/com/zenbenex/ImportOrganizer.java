package com.zenbenex;

import java.util.HashSet;

import app.core.Link;
import app.core.Node3;

/**
 * The import organizer: runs the steps of AbstractTreeProcessor over the imports (50) of a compilation unit, with the
 * settings of its context. It drops the duplicate, java.lang, same-package and unused imports, removes the group
 * when none is left, and sorts the others by the settings; the comments before the first import stay first.
 */
class ImportOrganizer extends AbstractTreeProcessor {

	ImportOrganizer(ItemSink context) {
		setContext(context);
		excludedNames = new HashSet<String>();
	}

	/** Organizes the imports of the compilation unit. */
	@Override
	public void handle(Node3 unit) {
		root = unit;
		process();
	}

	@Override
	protected void process() {
		TreeNode3 pkg = NodeUtil.findChild(root, 21);
		packageName = pkg == null ? emptyName : NodeUtil.nameOf(pkg.getFirstChild());
		current = NodeUtil.findChild(root, 50);
		if (current == null) {
			return;
		}
		pruneDuplicates(current);
		try {
			mergeNodes(resolveSource(root), current);
		} catch (ParseException e) {
			throw new PositionException(e);
		}
		removeIfEmpty(current);
		TreeNode3 first = (TreeNode3) current.getFirstChild();
		if (first == null) {
			return;
		}
		head = first.getLast();
		first.setLink((Link) null);
		setSibling(current, popLength(current));
	}
}
