/*
 * Answers which operating system and processor family run the program by text tests on os.name and
 * os.arch, both read once at class load.
 */
package com.zenbenex;

import java.util.Locale;

/**
 * Tells which operating system and processor the program runs on.
 */
public class Platform
{
	/**
	 * Lowercased in the root locale; an unset property becomes empty, which fails every test
	 * except isUnixLike.
	 */
	private static final String OS = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
	private static final String ARCH = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);

	Platform()
	{
	}

	public static boolean isWindows()
	{
		return OS.startsWith("windows");
	}

	public static boolean isMacOs()
	{
		return OS.startsWith("mac");
	}

	public static boolean isBsd()
	{
		return OS.contains("bsd");
	}

	public static boolean isSolaris()
	{
		return OS.contains("sunos") || OS.contains("solaris");
	}

	public static boolean isUnixLike()
	{
		// True for any name not starting with windows, even an empty one.
		return !isWindows();
	}

	public static boolean isArm()
	{
		return ARCH.startsWith("arm") || ARCH.startsWith("aarch64");
	}
}
