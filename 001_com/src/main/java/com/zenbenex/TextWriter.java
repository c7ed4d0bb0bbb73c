package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class TextWriter extends AbstractProcessor
{
    static final EntryWriter INSTANCE = new TextWriter();
    
    private final static String marker;
    
    protected TextWriter()
    {
    }
    
    /*
     * Writes the variable parameter: its modifiers and type, the marker,
     * optionally preceded by the prefix and followed by a space, and its name.
     */
    @Override
    public void write(Node3 element, WriteContext context) throws IOException
    {
        int FLAG = Debug.depth;
        boolean enabled = context.getSettings().prefixEnabled;
        
        Node3 name = element.getFirstChild();
        while (name.getNext() != null) {
            Dispatch.resolveType(name, context.state).write(name, context);
            name = name.getNext();
        }
        
        if (FLAG == 0) {
            if (enabled) {
                context.printSpace();
            }
            
            context.print(marker, 81, element);
            context.printTrailing((TreeNode3) element);
            
            enabled = context.getSettings().spaceAfter;
        }
        
        if (FLAG == 0 && enabled)
            context.print(" ", 81, null);
        
        Dispatch.resolveType(name, context.state).write(name, context);
    }
    
    static {
    	marker = decode("");
    }
    
    // Strings are stored masked with a five-value XOR key.
    private static String decode(String text)
    {
        int[] key = { 27, 40, 102, 22, 57 };
        char[] chars = text.toCharArray();
        
        for (int i = 0; i < chars.length; i++)
            chars[i] ^= key[i % 5];
        
        return new String(chars).intern();
    }
}
