/*
 * With Flags.flag at zero, each node of type 0x2f adds its first child's label to the shared set
 * unless that child has type 0x5b.
 */
package com.zenbenex;

import java.util.Set;

import app.core.Node3;

class SetCollector extends ProcessingVisitor
{
    final Set collected;
    final NodeScanner owner;
    
    SetCollector(NodeScanner owner, Set collected)
    {
        this.owner = owner;
        this.collected = collected;
    }
    
    @Override
    public void visitNode(Node3 object)
    {
        int FLAG = Flags.flag;

        int type = object.getType();

        int width = 0x002f;

        if (FLAG == 0) {
            if (type != width)
                return;

            Node3 parent = object.getFirstChild();
            type = parent.getType();

            if (FLAG != 0)
                return;

            width = 0x005b;
        }

        // Example: a 0x2f node whose first child has type 0x10 and label x adds x; the set ignores
        // repeats.
        if (type != width) {
            Node3 parent = object.getFirstChild();
            collected.add(parent.getLabel());
        }
    }
}
