package com.zenbenex;

public class TaskHolder {
	public static boolean inverted;
}
