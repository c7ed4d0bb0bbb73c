/*
 * Holds one public static int, flag, open to any class.
 */
package com.zenbenex;

public class TextState {
	public static int flag;
}
