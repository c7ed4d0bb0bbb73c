/*
 * One static int shared across the program, starting at zero.
 */
package com.zenbenex;

public class ModelState {
	public static int level;
}
