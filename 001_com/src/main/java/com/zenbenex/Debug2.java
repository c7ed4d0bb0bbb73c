/*
 * One shared static number, zero until some code assigns it.
 */
package com.zenbenex;

public class Debug2 {
	public static int flag;
}
