package com.zenbenex;

/**
 * The platform checks under the name the look-and-feel code uses: the same checks as {@link Platform}.
 */
public final class LookAndFeelChecks extends Platform
{
	private LookAndFeelChecks()
	{
	}
}
