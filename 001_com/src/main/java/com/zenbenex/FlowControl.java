/*
 * Holds a single static integer, state, which is 0 until assigned.
 */
package com.zenbenex;

public class FlowControl {
	public static int state;
}
