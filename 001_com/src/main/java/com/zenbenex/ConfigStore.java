package com.zenbenex;

public class ConfigStore {
	public static int enabled;
	public static int flag;
	public static int mode;
}
