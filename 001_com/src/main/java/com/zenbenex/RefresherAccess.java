package com.zenbenex;

/**
 * Marks the constructors that other classes of the package may call in place of a private one.
 */
final class RefresherAccess
{
	private RefresherAccess()
	{
	}
}
