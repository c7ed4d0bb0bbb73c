/*
 * Holds one process-wide flag in a static field, false until set.
 */
package app.core;

public class Toggles {
	public static boolean active;
}
