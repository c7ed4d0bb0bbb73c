package com.zenbenex;

/**
 * A record that a {@link Resolver} finds by its code.
 */
public class ResolvedRecord {
}
