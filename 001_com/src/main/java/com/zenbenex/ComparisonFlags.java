package com.zenbenex;

public class ComparisonFlags {
	public static boolean flag;
	public static boolean flowFlag;
	public static boolean inverted;
	public static boolean quick;
}
