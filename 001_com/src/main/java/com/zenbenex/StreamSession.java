/*
 * Session that does no parsing of its own: read wraps the reader and the event's title in one root
 * node, which build hands back. A start line and column set before read are copied onto that root,
 * and release drops the inherited open, valid and source state.
 */
package com.zenbenex;

import java.io.Reader;
import java.util.List;

import app.core.Node3;

public class StreamSession extends Session {
    private TreeNode3 root;
    private int columnIndex = -1;
    private int lineIndex = -1;

    @Override
    public void appendItems(List list) {
    }

    @Override
    public void setItems(List list) {
    }

    @Override
    public PlatformType getPlatform() {
        return PlatformType.SECONDARY;
    }

    @Override
    public Node3 build() {
        return root;
    }

    @Override
    public void read(Reader reader, Event2 event) throws PositionException {
        // Each read replaces the previous root; before any read, build returns null.
        root = new TreeNode3(11, event.getTitle());
        root.setAttribute(Attr.READER, reader);
        putInt(root, Attr.LINE, lineIndex);
        putInt(root, Attr.COLUMN, columnIndex);
    }

    @Override
    public void release() {
        opened = false;
        valid = false;
        source = null;
    }

    @Override
    public void setStartColumn(int column) {
        this.columnIndex = column;
    }

    @Override
    public void setStartLine(int line) {
        this.lineIndex = line;
    }

    /**
     * Only values above -1 are stored, so setStartLine(0) yields a LINE of 0 while never calling
     * it leaves no LINE attribute.
     */
    private void putInt(TreeNode3 input, Attr attr, int value) {
        try {
            if (value > -1) {
                input.setAttribute(attr, Integer.valueOf(value));
            }
        } catch (PositionException ex) {
            throw ex;
        }
    }
}
