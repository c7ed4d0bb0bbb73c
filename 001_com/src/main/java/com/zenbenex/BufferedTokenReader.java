/*
 * Token reader that can read ahead and then replay. readAndRecord reads a token from the base
 * reader and queues a LayoutMetrics snapshot of its buffer, type, position and state in pending.
 * Later nextToken calls hand the queued snapshots back first, oldest first, by copying them onto
 * the reader with applyToken. Once the queue is empty they fall through to the base reader.
 */
package com.zenbenex;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;

public class BufferedTokenReader extends TokenReader {
    /**
     * Created on the first readAndRecord. While it is null, nextToken reads straight from the base
     * reader.
     */
    private LinkedList pending;
    public BufferedTokenReader(final Reader reader) {
        super(reader);
        pending = null;
    }
    
    @Override
    public int nextToken() throws IOException {
        final int flag = ConfigStore.flag;
        if (flag == 0) {
            if (pending != null) {
                if (flag != 0) {
                    return (pending.isEmpty() ? 1 : 0) & 0x1;
                }
                if (!pending.isEmpty()) {
                    if (flag == 0) {
                        // removeFirst makes replay first-in, first-out, so tokens come back in the
                        // order they were recorded.
                        final LayoutMetrics layoutMetrics = (LayoutMetrics) pending.removeFirst();
                        this.applyToken(layoutMetrics);
                        return this.getTokenType();
                    }
                }
            }
        }
        return super.nextToken();
    }
    
    public int readAndRecord() throws IOException {
        // The token is consumed from the underlying stream now. The snapshot queued below lets
        // nextToken return it again later.
        final int i = super.nextToken();
        if (ConfigStore.flag == 0) {
            if (pending == null) {
                pending = new LinkedList();
            }
        }
        pending.addLast(new LayoutMetrics(buffer, getTokenType(), getLine(), getColumn(), getEndLine(), getEndColumn(), getState()));
        return i;
    }
    
    /**
     * Writes the snapshot's stored fields back onto the reader, so that getTokenType, called right
     * after in nextToken, reports the replayed token.
     */
    private void applyToken(final LayoutMetrics layoutMetrics) {
        this.setLeft(layoutMetrics.left);
        this.setTitle(layoutMetrics.title);
        this.setWeight(layoutMetrics.weight);
        this.setGap(layoutMetrics.gap);
        this.setHeight(layoutMetrics.height);
        this.setTop(layoutMetrics.top);
    }
}
