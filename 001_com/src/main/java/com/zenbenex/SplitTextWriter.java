/*
 * Writes a node's label, cut at the first character with code 108, followed by its trailing
 * output. At depth 0 a label without that character is printed whole. Otherwise the part before it
 * is printed, followed by an empty print with no node. At nonzero depth, only the trailing output
 * is written.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class SplitTextWriter extends AbstractProcessor {
    private SplitTextWriter() {
    }

    @Override
    public void write(Node3 node, WriteContext writeContext) throws IOException {
        int depth = StateHolder.depth;
        writeContext.getState().current = node;
        String text = node.getLabel();
        // Value -1 means the character is absent, which selects printing the whole label.
        int index = text.indexOf(108);
        try {
            if (depth == 0) {
                if (index == -1) {
                    writeContext.print(text, 184, node);
                    writeContext.printTrailing((TreeNode3) node);
                    return;
                }
                text = text.substring(0, index);
                writeContext.print(text, 184, node);
                writeContext.print(EMPTY_STRING, 184, null);
            }
        } catch (IOException iOException) {
            throw iOException;
        }
        writeContext.printTrailing((TreeNode3) node);
    }

    static final EntryWriter INSTANCE = new SplitTextWriter();
    private static final String EMPTY_STRING = "";
}
