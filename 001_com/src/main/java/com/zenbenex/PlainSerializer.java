/*
 * A single shared EntryWriter whose write passes the root node and context to the inherited
 * writeBody with the flag set to false. The private constructor leaves INSTANCE as the only
 * object.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class PlainSerializer extends AbstractProcessor {

    private PlainSerializer() {
    }

    static final EntryWriter INSTANCE = new PlainSerializer();

    @Override
    public void write(Node3 root, WriteContext writeLayout) throws IOException {
        writeBody(root, false, writeLayout);
    }
}
