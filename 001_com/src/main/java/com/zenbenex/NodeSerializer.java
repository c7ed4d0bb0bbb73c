/*
 * Writes a node with four children in order, with the environment's SCOPE entry temporarily
 * replaced while the entry is written. It prints a header and prefix, then dispatches the first
 * child unless only a signature is wanted, and may start a new line. Next it prints the second
 * child's label and dispatches the third child. The fourth child is handled by writeBody when only
 * a signature is wanted, or dispatched otherwise. It records the line range covered by the node,
 * sets lastType, and restores the saved SCOPE value.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class NodeSerializer extends AbstractProcessor {
    /**
     * Shared stateless instance; the constructor is protected so that subclasses can still be
     * made.
     */
    static final EntryWriter INSTANCE = new NodeSerializer();

    protected NodeSerializer() {
    }

    @Override
    public void write(Node3 node, WriteContext writeContext) throws IOException {
        int depth = StateHolder.depth;
        String saved = null;
        writeContext.getState().current = node;
        // keep the previous value so it can be restored once the entry is written
        if (depth != 0 || !writeContext.getState().signatureOnly) {
            saved = writeContext.environment().get(Keys.SCOPE.getKey());
            // The new scope is the label of the sibling after the child found with code 90.
            writeContext.environment().put(Keys.SCOPE.getKey(), NodeUtil.findChild(node, 90).getNextSibling().getLabel());
        }
        TreeNode3 treeNode3 = (TreeNode3) node;
        this.writeHeader(treeNode3, writeContext);
        this.printPrefix(treeNode3, writeContext);
        // Starting line, kept for the range recorded by markRange at the end.
        int containerType = writeContext.getLine();
        Node3 first = treeNode3.getFirstChild();
        boolean lb = writeContext.getState().signatureOnly;
        if (depth == 0) {
            if (!lb) {
                Dispatch.resolveType(first, writeContext.state).write(first, writeContext);
            }
            lb = writeContext.inline;
        }
        // A line break is written only when inline output is off and either depth is nonzero or
        // the settings kind is BIT_4_FLAG.
        if (!lb) {
            if (depth != 0 || writeContext.getSettings().kind == ModifierFlags.BIT_4_FLAG) {
                if (depth == 0) {
                    writeContext.lineBreaks().add();
                }
                writeContext.newline();
            }
        }
        TreeNode3 second = (TreeNode3) first.getNext();
        this.printPrefix(second, writeContext);
        writeContext.print(second.getLabel(), 75, second);
        writeContext.printTrailing(second);
        writeContext.printSpace();
        Node3 third = second.getNextSibling();
        Dispatch.resolveType(third, writeContext.state).write(third, writeContext);
        // lastType is set to 24 before the body and to 23 once the whole node has been written.
        writeContext.lastType = 24;
        TreeNode3 last = (TreeNode3) third.getNext();
        // In signature-only mode the last child goes through writeBody with false; otherwise its
        // resolved writer handles it.
        if (depth == 0 && writeContext.getState().signatureOnly) {
            this.writeBody(last, false, writeContext);
        } else {
            Dispatch.resolveType(last, writeContext.state).write(last, writeContext);
        }
        // Covers the lines from the starting line up to the line before the current one.
        writeContext.markRange(treeNode3, -1, containerType, 1, writeContext.getLine() - 1, 1);
        writeContext.lastType = 23;
        // When the scope was not replaced, saved is still null and that null is what gets passed
        // here.
        restore(saved, writeContext.environment());
    }
}
