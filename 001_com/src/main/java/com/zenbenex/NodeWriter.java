/*
 * Writes one TreeNode3. It records the node as current, prints its prefix and label, then writes
 * the first two children in order through the writer that each child's type resolves to. Finally
 * it sets lastType to 0x15.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class NodeWriter extends AbstractProcessor
{
    private NodeWriter()
    {
    }

    static final EntryWriter INSTANCE = new NodeWriter();

    @Override
    public void write(Node3 xii, WriteContext ctx)
        throws IOException
    {
        ctx.getState().current = xii;

        final TreeNode3 uDec = (TreeNode3)xii;
        ctx.enter(uDec);
        printPrefix(uDec, ctx);

        ctx.markRange(uDec, 5, 1, 1, ctx.getLine() - 1, 1);
        ctx.print(uDec.getLabel(), 84, uDec);

        ctx.printTrailing(uDec);

        Node3 pUic = uDec.getFirstChild();
        ctx.printSpace();
        Dispatch.resolveType(pUic, ctx.state).write(pUic, ctx);

        Node3 pUicr = pUic.getNext();
        Dispatch.resolveType(pUicr, ctx.state).write(pUicr, ctx);

        ctx.lastType = 0x15;
    }
}
