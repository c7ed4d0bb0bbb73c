/*
 * Two public static ints any code may read or set.
 */
package com.zenbenex;

public class SettingsStore {
	public static int flags;
	public static int mode;
}
