package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ChildVisitor extends BaseWriter
{
    static final ClassHandle INSTANCE = new ChildVisitor();
    
    /*
     * Writes every child of the node with the writer looked up for it.
     */
    
    @Override
    public void write(Node3 element, Context2 context) throws IOException
    {
        int FLAG = Debug.depth;
        
        Node3 t = element.getParent();
        
        while (t != null)
        {
            Dispatch.lookup(t, context.registry).write(t, context);
            
            t = t.getNext();
            
            if (FLAG != 0)
                break;
        }
    }
}
