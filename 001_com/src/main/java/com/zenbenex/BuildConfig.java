package com.zenbenex;

public class BuildConfig {
	public static boolean enabled;
}
