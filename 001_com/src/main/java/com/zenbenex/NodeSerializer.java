package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class NodeSerializer extends AbstractEntryWriter {
    static final EntryWriter INSTANCE = new NodeSerializer();

    protected NodeSerializer() {
    }

    @Override
    public void writeEntry(Node3 node, WriteContext writeContext) throws IOException {
        int depth = StateHolder.depth;
        String saved = null;
        writeContext.state().current = node;
        // keep the previous value so it can be restored once the entry is written
        if (depth != 0 || !writeContext.state().compact) {
            saved = writeContext.environment().get(Keys.SCOPE.key());
            writeContext.environment().set(Keys.SCOPE.key(), NodeUtil.findChild(node, 90).getNextSibling().getText());
        }
        TreeNode3 treeNode3 = (TreeNode3) node;
        this.writeHeader(treeNode3, writeContext);
        this.writeFooter(treeNode3, writeContext);
        int containerType = writeContext.getLine();
        Node3 first = treeNode3.getFirstChild();
        boolean lb = writeContext.state().compact;
        if (depth == 0) {
            if (!lb) {
                Dispatch.resolveType(first, writeContext.style).writeEntry(first, writeContext);
            }
            lb = writeContext.inline;
        }
        if (!lb) {
            if (depth != 0 || writeContext.options().kind == ModifierFlags.BIT_4_FLAG) {
                if (depth == 0) {
                    writeContext.lineBreaks().add();
                }
                writeContext.newline();
            }
        }
        TreeNode3 second = (TreeNode3) first.getNext();
        this.writeFooter(second, writeContext);
        writeContext.print(second.getText(), 75, second);
        writeContext.printTrailing(second);
        writeContext.printSpace();
        Node3 third = second.getNextSibling();
        Dispatch.resolveType(third, writeContext.style).writeEntry(third, writeContext);
        writeContext.lastType = 24;
        TreeNode3 last = (TreeNode3) third.getNext();
        if (depth == 0 && writeContext.state().compact) {
            this.writeChildren(last, writeContext);
        } else {
            Dispatch.resolveType(last, writeContext.style).writeEntry(last, writeContext);
        }
        writeContext.markRange(treeNode3, -1, containerType, 1, writeContext.getLine() - 1, 1);
        writeContext.lastType = 23;
        restore(saved, writeContext.environment());
    }
}
