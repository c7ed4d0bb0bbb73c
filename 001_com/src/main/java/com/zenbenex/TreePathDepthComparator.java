/*
 * A comparator over TreePath objects that ranks paths by path count; when ControlFlags.active is
 * false, deeper paths come before shallower ones.
 */
package com.zenbenex;

import java.util.Comparator;

import javax.swing.tree.TreePath;

class TreePathDepthComparator implements Comparator {

final SearchAction model;

TreePathDepthComparator(final SearchAction model) {
    this.model = model;
}

@Override
public int compare(final Object object1, final Object object2) {
    final TreePath path1 = (TreePath) object1;
    final TreePath path2 = (TreePath) object2;
    int length1 = path1.getPathCount();
    int length2 = path2.getPathCount();

    // With the flag off, path counts 4 and 2 give -1, so the deeper path sorts first; equal counts
    // give 0.
    if (!ControlFlags.active) {
        if (length1 > length2) {
            return -1;
        }
    }

    if (length1 < length2) {
        return 1;
    }

    return 0;
}
}
