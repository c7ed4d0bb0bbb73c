/*
 * EntryWriter that writes nothing. NO_OP is a shared instance for callers that need a writer
 * leaving the context untouched.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

public class NoOpVisitor implements EntryWriter
{
    public static final EntryWriter NO_OP = new NoOpVisitor();

    @Override
    public void write(final Node3 node, final WriteContext context) throws IOException
    {
    }
}
