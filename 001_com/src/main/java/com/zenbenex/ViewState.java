/*
 * One public static flag, false by default, shared across the program.
 */
package com.zenbenex;

public class ViewState {
	public static boolean enabled;
}
