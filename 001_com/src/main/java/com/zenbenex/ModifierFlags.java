/*
 * Defines seven constants of a StringEnum, one for each power-of-two bit from 1 to 64. Each
 * constant takes a name and a group from a static string table. parse maps a name back to its
 * constant. The table field is declared above the static block, so it is filled before the
 * constants read it.
 */
package com.zenbenex;

public class ModifierFlags extends StringEnum
{
    /**
     * Entries are indexed by position. Entry 0 prefixes the parse error message, and the other
     * entries supply constant names and groups.
     */
    private static final String[] strings = decode(new String[] {
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
    });
    public static final int BIT_1 = 1;
    public static final int BIT_2 = 2;
    public static final int BIT_4 = 4;
    public static final int BIT_8 = 8;
    public static final int BIT_16 = 16;
    public static final int BIT_32 = 32;
    public static final int BIT_64 = 64;
    public static final ModifierFlags DEFAULT;
    public static final ModifierFlags BIT_2_FLAG;
    public static final ModifierFlags BIT_8_FLAG;
    public static final ModifierFlags BIT_16_FLAG;
    public static final ModifierFlags BIT_32_FLAG;
    public static final ModifierFlags BIT_64_FLAG;
    public static final ModifierFlags BIT_4_FLAG;
    
    protected ModifierFlags(int i, String name, String group) {
        super(i, name, group);
    }
    
    public boolean isNotDefault() {
        // The check compares identity against the constant for bit 1, so any other constant,
        // including one created by a subclass, counts as not default.
        return this != ModifierFlags.DEFAULT;
    }
    
    /**
     * Lookup is by name among registered ModifierFlags. When ParseFlags.mode is non-zero, the
     * lookup result is returned unchecked, and may be null.
     */
    public static ModifierFlags parse(String name) {
        final ModifierFlags flags = (ModifierFlags) lookup(ModifierFlags.class, name);
        if (ParseFlags.mode != 0) {
            return flags;
        }
        if (flags != null) {
            return flags;
        }
        // In mode 0, an unknown name raises IllegalArgumentException with a message built from
        // table entry 0 followed by the name.
        throw new IllegalArgumentException(ModifierFlags.strings[0] + name + "");
    }
    
    // Decodes the XOR-obfuscated string table
    private static String[] decode(final String[] encoded) {
        // Each character is XORed with a key taken from a five-value cycle by its position modulo
        // 5. The cycle restarts for every string, so index 7 uses the same key as index 2.
        final String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            final char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                final int key;
                switch (j % 5) {
                    case 0:
                        key = 36;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 87;
                        break;
                    default:
                        key = 115;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            // Interning lets equal table strings share one instance.
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }
    
    static {
        // Table indexes are paired with bits in a fixed, non-sequential order, and BIT_4_FLAG is
        // created last. Changing the table means keeping these index pairs in step.
        DEFAULT = new ModifierFlags(ModifierFlags.BIT_1, ModifierFlags.strings[1], ModifierFlags.strings[12]);
        BIT_2_FLAG = new ModifierFlags(ModifierFlags.BIT_2, ModifierFlags.strings[9], ModifierFlags.strings[13]);
        BIT_8_FLAG = new ModifierFlags(ModifierFlags.BIT_8, ModifierFlags.strings[6], ModifierFlags.strings[7]);
        BIT_16_FLAG = new ModifierFlags(ModifierFlags.BIT_16, ModifierFlags.strings[5], ModifierFlags.strings[14]);
        BIT_32_FLAG = new ModifierFlags(ModifierFlags.BIT_32, ModifierFlags.strings[11], ModifierFlags.strings[8]);
        BIT_64_FLAG = new ModifierFlags(ModifierFlags.BIT_64, ModifierFlags.strings[2], ModifierFlags.strings[3]);
        BIT_4_FLAG = new ModifierFlags(ModifierFlags.BIT_4, ModifierFlags.strings[4], ModifierFlags.strings[10]);
    }
}
