package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Writes a tree node followed by its children.
 */
class TreeWriter extends AbstractProcessor {
    
    static final EntryWriter INSTANCE = new TreeWriter();
    
    private TreeWriter() {
    }
    
    /**
     * Writes a tree node
     * @param p tree node 
     * @param c context holding the output and its settings
     */
    @Override
    public void write(Node3 p, WriteContext c) throws IOException {
        int mode = WriterFlags.mode;
    	c.getState().current = p;
        TreeNode3 entry = (TreeNode3) p;
        printPrefix(entry, c);
        c.print(entry.getLabel(), entry.getType(), entry);
        c.printTrailing(entry);
        boolean printSpace = c.getSettings().printSpace;
        if (mode == 0 && printSpace) {
        	c.print(" ", entry.getType(), null);
        }
        // remembers the mode to restore once the children are written
        ConnectionMode m = null;
        ConnectionMode current = c.getSettings().defaultMode;
        if (mode != 0) {
        	m = current;
        	c.setMode(c.getSettings().defaultMode);
        } else if (current != c.getMode()) {
        	m = c.getMode(); 
        	c.setMode(c.getSettings().defaultMode);
        } 
        Node3 cur = entry.getFirstChild();
        while(cur != null) {
        	EntryWriter w = Dispatch.resolveType(cur, c.state);
        	w.write(cur, c);
        	cur = cur.getNext();
        	if (mode != 0) {
        		return;
        	}
        }
        if(m != null) {
        	c.setMode(m);
        }
    }
}
