/*
 * Holds a TokenType2 and a TypeKind, both parsed from one spec string and read through static
 * accessors.
 */
package com.zenbenex;

class ServicePair
{
    private TokenType2 primary;
    private TypeKind secondary;

    private ServicePair(final String spec)
    {
        // The spec is split at the first '^' (char 94), and each side is resolved with
        // ColumnKey.lookup, so "A^B" looks up "A" as a TokenType2 and "B" as a TypeKind. A spec
        // without '^' makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        final int separatorIndex = spec.indexOf(94);
        this.primary = (TokenType2)ColumnKey.lookup((Class)TokenType2.class, spec.substring(0, separatorIndex));
        this.secondary = (TypeKind)ColumnKey.lookup((Class)TypeKind.class, spec.substring(separatorIndex + 1));
    }

    static TokenType2 getPrimary(final ServicePair servicePair) {
        return servicePair.primary;
    }

    static TypeKind getSecondary(final ServicePair servicePair) {
        return servicePair.secondary;
    }
}
