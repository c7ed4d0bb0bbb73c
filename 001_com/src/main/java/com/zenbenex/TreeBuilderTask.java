/*
 * When run, fetches the tree from its source and walks it with a new TreeExpander tied to this
 * task.
 */
package com.zenbenex;

import javax.swing.JTree;

class TreeBuilderTask implements Runnable
{
    final RecordTreePanel owner;
    final TreeSource treeSource;

    TreeBuilderTask(RecordTreePanel parent, TreeSource treeSource)
    {
        this.owner = parent;
        this.treeSource = treeSource;
    }

    @Override
    public void run()
    {
        JTree tree = treeSource.getTree();
        new TreeExpander(this, tree).walkTree(tree);
    }
}
