package com.zenbenex;

/**
 * Whether a {@link PropertyBinding} method reads or writes its property.
 */
public enum AccessKind
{
	READ, WRITE
}
