/*
 * Holds one public, mutable static boolean, alternate, false until set.
 */
package com.zenbenex;

public class PointFlags {
	public static boolean alternate;
}
