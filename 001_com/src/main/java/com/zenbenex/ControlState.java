/*
 * One shared static number, zero until some code sets it.
 */
package com.zenbenex;

public class ControlState {
	public static int level;
}
