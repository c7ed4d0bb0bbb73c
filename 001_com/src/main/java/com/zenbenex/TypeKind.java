/*
 * Seven constants of a StringEnum, each built with an id from 0 to 6 in declaration order and two
 * strings taken from NAMES. The private constructor lets no other code create instances.
 */
package com.zenbenex;

/*
 * Fixed set of kinds, each with an id and two strings.
 */

public final class TypeKind extends StringEnum
{
    public final static TypeKind ROOT;
    public final static TypeKind LEAF;
    public final static TypeKind BRANCH;
    public final static TypeKind NODE;
    public final static TypeKind EMPTY;
    public final static TypeKind GROUP;
    public final static TypeKind ALL;
    
    private final static String [] NAMES;
    
    private TypeKind(int id, String value, String toolString)
    {
        super(id, value, toolString);
    }
    
    static {
        // NAMES must be filled before the constants are built, or they would receive nulls.
        NAMES = new String[14];
        NAMES[0] = decode("");
        NAMES[1] = decode("");
        NAMES[2] = decode("");
        NAMES[3] = decode("");
        NAMES[4] = decode("");
        NAMES[5] = decode("");
        NAMES[6] = decode("");
        NAMES[7] = decode("");
        NAMES[8] = decode("");
        NAMES[9] = decode("");
        NAMES[10] = decode("");
        NAMES[11] = decode("");
        NAMES[12] = decode("");
        NAMES[13] = decode("");
        
        // Each of the 14 entries is used exactly once, not in index order; ROOT takes entries 12
        // and 9.
        ROOT = new TypeKind(0, NAMES[12], NAMES[9]);
        LEAF = new TypeKind(1, NAMES[11], NAMES[7]);
        BRANCH = new TypeKind(2, NAMES[8], NAMES[13]);
        NODE = new TypeKind(3, NAMES[6], NAMES[1]);
        EMPTY = new TypeKind(4, NAMES[4], NAMES[10]);
        GROUP = new TypeKind(5, NAMES[3], NAMES[0]);
        ALL = new TypeKind(6, NAMES[2], NAMES[5]);
    }
    
    // Strings are stored masked with a five-value XOR key.
    private static String decode(String text)
    {
        int[] key = { 101, 108, 114, 5, 12 };
        char[] chars = text.toCharArray();
        
        // The key index cycles, so character 7 is XORed with key[2], value 114.
        for (int i = 0; i < chars.length; i++)
            chars[i] ^= key[i % 5];
        
        return new String(chars).intern();
    }
}
