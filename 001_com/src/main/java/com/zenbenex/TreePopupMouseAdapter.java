/*
 * Mouse handler for a tree owned by a TreeNodeBase. A click that isAddSelectionClick accepts
 * selects the node under the pointer and shows the owner's popup menu there. Other clicks read the
 * currently selected node's DiagnosticRecord and pass it to onItemSelected, using the parent's
 * record when the record has no origin.
 */
package com.zenbenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

class TreePopupMouseAdapter extends MouseAdapter {
    final TreeNodeBase owner;

    TreePopupMouseAdapter(TreeNodeBase owner) {
        this.owner = owner;
    }

    private void showPopup(MouseEvent evt) {
        boolean stateFlag = StateFlag.active;
        // The path under the pointer is selected first, so the popup built next belongs to the
        // clicked node.
        selectPathAt(evt);
        JPopupMenu popup = this.owner.getPopupMenu(TreeNodeBase.getTreeOf(this.owner));
        if (stateFlag) {
            popup.show(evt.getComponent(), evt.getX(), evt.getY());
        } else {
            // With the flag clear, a null popup from the owner means nothing is shown.
            if (popup == null) {
                return;
            }
            popup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        // The remover listener is attached after show() on every popup opened here.
        popup.addPopupMenuListener(new PopupMenuRemover(this, popup));
    }

    private void selectPathAt(MouseEvent evt) {
        TreePath path = TreeNodeBase.getTreeOf(this.owner).getPathForLocation(evt.getX(), evt.getY());
        // A click on empty space leaves the current selection unchanged.
        if (path != null) {
            TreeNodeBase.getTreeOf(this.owner).setSelectionPath(path);
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        boolean stateFlag = StateFlag.active;
        if (TextEditActions.isAddSelectionClick(event)) {
            this.showPopup(event);
            // With the flag clear, a popup click ends here and does not also select the item.
            if (!stateFlag) {
                return;
            }
        }

        DataTreeNode node = TreeNodeBase.getSelectedNodeOf(this.owner);
        DataTreeNode treenode;
        if (stateFlag) {
            treenode = node;
        } else {
            // With the flag clear, nothing is selected when no node is selected.
            if (node == null) {
                return;
            }
            treenode = node;
        }
        // The user object must be a DiagnosticRecord, or the cast throws.
        DiagnosticRecord obj = (DiagnosticRecord) treenode.getUserObject();
        DiagnosticRecord userObject = obj;
        if (!stateFlag) {
            // Nodes that NodeFactory does not consider checkable are ignored.
            if (!NodeFactory.isCheckable(userObject, node)) {
                return;
            }

            userObject = obj;
        }
        // Records without content are represented by their parent node's record
        if (userObject.getOrigin() == null) {
            obj = (DiagnosticRecord) ((DataTreeNode) node.getParent()).getUserObject();
        }
        this.owner.onItemSelected(obj);
    }
}
