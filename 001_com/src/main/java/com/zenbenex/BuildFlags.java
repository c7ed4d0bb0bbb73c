/*
 * Public static int fields with no initializer, so each starts at zero until some class sets it.
 */
package com.zenbenex;

public class BuildFlags {
	public static int FLAG;
	public static int active;
	public static int debug;
	public static int enabled;
	public static int flag;
	public static int flowFlag;
	public static int flowMode;
	public static int level;
	public static int mode;
	public static int state;
	public static int value;
}
