/*
 * Runnable that, when run, calls onReset on the owner's owner if the root of that owner's tree
 * model has no children.
 */
package com.zenbenex;

import javax.swing.tree.TreeModel;

class RemoveTask implements Runnable {

    final PopupMenuRemover holder;

    RemoveTask(PopupMenuRemover holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        TreeModel model = TreeNodeBase.getTreeOf(this.holder.owner.owner).getModel();
        if (model.getChildCount(model.getRoot()) == 0) {
            this.holder.owner.owner.onReset();
        }
    }
}
