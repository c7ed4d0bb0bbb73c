/*
 * Counts the references to the root's declared name found while walking the root's subtree, and
 * records in flags[0] whether a second reference, or a first reference inside one of the pending
 * nodes, was seen. visitNode keeps a stack of open nodes of types 135, 136 and 137. It counts a
 * node only if it carries a symbol whose name equals the label of the root's type-90 child, and it
 * then calls markDone. The constructor seeds the count with 1 when the root itself already
 * qualifies.
 */
package com.zenbenex;

import java.util.LinkedList;

import app.core.Node3;

class ArgumentCounter extends ProcessingVisitor {
    int count;

    final boolean[] flags;

    final Node3 root;

    /**
     * Stack of open nodes of types 135 to 137, with the innermost first; a type-20 node whose
     * grandparent is the top closes it.
     */
    LinkedList<TreeNode3> pending;

    final CallAnalyzer outer;

    ArgumentCounter(CallAnalyzer outer, Node3 root, boolean[] flags) {
        int f = TextState.flag;

        boolean a = false;

        this.outer = outer;
        this.root = root;
        this.flags = flags;
        a = CallAnalyzer.isCandidate(outer, root);
        if (f == 0)
            a = a || root.getType() == 63;

        // The root already counts as one reference when it is a candidate, or, with TextState.flag
        // at zero, when its type is 63.
        this.count = a ? 1 : 0;
        pending = new LinkedList<TreeNode3>();
    }

    @Override
    public void visitNode(Node3 node) {
        TreeNode3 n = (TreeNode3) node;
        Object symbol = n.getAttribute(Attr.SYMBOL);

        if (node.getType() == 136 || node.getType() == 137 || node.getType() == 135) {
            this.pending.addFirst(n);
        } else if (node.getType() == 20) {
            if (!this.pending.isEmpty()) {
                if (n.getParentNode().getParentNode() == this.pending.getFirst()) {
                    this.pending.removeFirst();
                }
            }
        }

        if (symbol == null) {
            return;
        }

        MemberInfo member = (MemberInfo) symbol;
        if (!NodeUtil.findChild(this.root, 90).getLabel().equals(member.getName())) {
            return;
        }

        TreeNode3 previous = n.getPreviousSibling();
        boolean matches;
        // A relevant previous sibling qualifies the node without the candidate check.
        if (previous != null && NodeUtil.isRelevant(n.getPreviousSibling())) {
            matches = true;
        } else {
            matches = CallAnalyzer.isCandidate(this.outer, n);
        }

        if (!matches) {
            return;
        }

        this.count++;

        // A count of 1 here means a first match with an uncounted root, which sets the flag only
        // inside a pending node.
        if (this.count <= 1) {
            if (this.pending.isEmpty()) {
                return;
            }

            this.flags[0] = true;
        } else {
            this.flags[0] = true;
        }

        this.markDone();
    }

    @Override
    protected void visitIfActive(Node3 node) {
        // Calls for the root itself do nothing.
        if (node != this.root) {
            super.visitIfActive(node);
        }
    }

    @Override
    protected void visitChildren(Node3 node) {
        if (node != this.root) {
            super.visitChildren(node);
        }
    }

}
