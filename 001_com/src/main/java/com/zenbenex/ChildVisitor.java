package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ChildVisitor extends AbstractProcessor
{
    static final EntryWriter INSTANCE = new ChildVisitor();
    
    /*
     * Writes every child of the node with the writer looked up for it.
     */
    
    @Override
    public void write(Node3 element, WriteContext context) throws IOException
    {
        int FLAG = Debug.depth;
        
        Node3 t = element.getFirstChild();
        
        while (t != null)
        {
            Dispatch.resolveType(t, context.state).write(t, context);
            
            t = t.getNext();
            
            if (FLAG != 0)
                break;
        }
    }
}
