package com.zenbenex;

public class PendingItem {
	public static boolean bypass;
}
