/*
 * Two static switches, both false until something sets them.
 */
package com.zenbenex;

public class GlobalFlags {
	public static boolean altCompare;
	public static boolean altPaint;
}
