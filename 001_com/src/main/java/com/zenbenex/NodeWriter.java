package com.zenbenex;

import java.io.IOException;

import core.Node2;

class NodeWriter extends AbstractProcessor
{
    private NodeWriter()
    {
    }

    static final EntryWriter INSTANCE = new NodeWriter();

    @Override
    public void writeNode(Node2 xii, WriteContext ctx)
        throws IOException
    {
        ctx.getState().current = xii;

        final TreeNode3 uDec = (TreeNode3)xii;
        ctx.enter((Node2) uDec);
        writePrefix(uDec, false, ctx);

        ctx.layout(uDec, 5, 1, 1, ctx.depth() - 1, 1);
        ctx.emit(uDec.getLabel(), 84, uDec);

        ctx.register(uDec);

        Node2 pUic = uDec.getParent();
        ctx.advance();
        Dispatch.resolveType(pUic, ctx.options).writeNode(pUic, ctx);

        Node2 pUicr = pUic.getNext();
        Dispatch.resolveType(pUicr, ctx.options).writeNode(pUicr, ctx);

        ctx.lastKind = 0x15;
    }
}
