/*
 * Defines four fixed ItemKind constants, each a ColumnKey with a numeric flag from 1 to 4 and a
 * key and description taken from a decoded string table. The static initializer runs in a fixed
 * order: it decodes LBS, builds the constants from its entries, and only then builds the name map.
 * buildLookup reads the constant fields, so running it earlier would store nulls. fromName
 * resolves a key through that map.
 */
package com.zenbenex;

public class ItemKind extends com.zenbenex.ColumnKey {

    public static final com.zenbenex.ItemKind ITEM_ONE;
    public static final com.zenbenex.ItemKind ITEM_TWO;
    public static final com.zenbenex.ItemKind ITEM_THREE;
    public static final com.zenbenex.ItemKind ITEM_FOUR;
    private static final java.util.Map byName;
    private static final java.lang.String[] LBS;

    public ItemKind(long flags, java.lang.String key, java.lang.String description) {
        super(flags, key, description);
    }

    /**
     * A HashMap lookup, so a null name is allowed and simply finds nothing. When
     * MessageFormatter.count is 0 a missing kind throws with LBS[4] as message prefix; otherwise
     * the null result is returned to the caller.
     */
    public static com.zenbenex.ItemKind fromName(java.lang.String name) {
        com.zenbenex.ItemKind kind = (com.zenbenex.ItemKind) com.zenbenex.ItemKind.byName.get(name);
        if ((com.zenbenex.MessageFormatter.count) == 0) {
            if (kind == null) {
                throw new java.lang.IllegalArgumentException(
                        com.zenbenex.ItemKind.LBS[4] + name + "");
            }
        }
        return kind;
    }

    /**
     * Each map key is the same LBS entry used as that constant's key in the static block
     * (ITEM_THREE uses LBS[0], ITEM_ONE LBS[1], ITEM_TWO LBS[2], ITEM_FOUR LBS[3]).
     */
    private static java.util.Map buildLookup() {
        java.util.Map lookup = new java.util.HashMap();
        lookup.put(com.zenbenex.ItemKind.LBS[3],
                com.zenbenex.ItemKind.ITEM_FOUR);
        lookup.put(com.zenbenex.ItemKind.LBS[1],
                com.zenbenex.ItemKind.ITEM_ONE);
        lookup.put(com.zenbenex.ItemKind.LBS[0],
                com.zenbenex.ItemKind.ITEM_THREE);
        lookup.put(com.zenbenex.ItemKind.LBS[2],
                com.zenbenex.ItemKind.ITEM_TWO);
        return lookup;
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static java.lang.String decode(java.lang.String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The mask depends only on the position modulo 5; for example index 7 gives 7 % 5 = 2,
            // so that char is XORed with 100.
            switch (index % 5) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 83;
                    break;
                default:
                    mask = 123;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interning makes equal decoded strings share one instance.
        return new java.lang.String(chars).intern();
    }

    static {
        // Entries 0 to 3 serve as keys, 4 as the error prefix of fromName and 5 to 8 as
        // descriptions.
        java.lang.String[] encoded = {
                "", "", "", "", "", "", "", "", ""
        };
        java.lang.String[] decoded = new java.lang.String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = com.zenbenex.ItemKind.decode(encoded[index]);
        }
        LBS = decoded;

        ITEM_ONE = new com.zenbenex.ItemKind(1L, com.zenbenex.ItemKind.LBS[1],
                com.zenbenex.ItemKind.LBS[6]);

        ITEM_TWO = new com.zenbenex.ItemKind(2L, com.zenbenex.ItemKind.LBS[2],
                com.zenbenex.ItemKind.LBS[5]);

        ITEM_THREE = new com.zenbenex.ItemKind(3L, com.zenbenex.ItemKind.LBS[0],
                com.zenbenex.ItemKind.LBS[8]);

        ITEM_FOUR = new com.zenbenex.ItemKind(4L, com.zenbenex.ItemKind.LBS[3],
                com.zenbenex.ItemKind.LBS[7]);

        byName = com.zenbenex.ItemKind.buildLookup();
    }
}
