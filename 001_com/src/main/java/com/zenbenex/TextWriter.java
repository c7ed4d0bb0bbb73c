package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class TextWriter extends BaseWriter
{
    static final ClassHandle INSTANCE = new TextWriter();
    
    private final static String marker;
    
    protected TextWriter()
    {
    }
    
    /*
     * Writes the marker and the node, optionally preceded by the prefix
     * and followed by a space.
     */
    @Override
    public void write(Node3 element, Context2 context) throws IOException
    {
        int FLAG = Debug.depth;
        boolean enabled = context.options().prefixEnabled;
        
        if (FLAG == 0) {
            if (enabled) {
                context.writePrefix();
            }
            
            context.print(marker, 81, element);
            context.printNode((TreeNode3) element);
            
            enabled = context.options().spaceAfter;
        }
        
        if (FLAG != 0 || !enabled)
            return;
        
        context.print(" ", 81, null);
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
