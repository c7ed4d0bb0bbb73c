/*
 * Holds one shared static switch, false until some code sets it.
 */
package com.zenbenex;

public class ConfigFlags {
	public static boolean active;
}
