package com.zenbenex;

public class ChoiceLists {
	public static boolean disabled;
	public static boolean skip;
}
