package com.zenbenex;

public class StateHolder {
	public static int depth;
}
