/*
 * Defines six constant StateFlag instances, each a separate object created when the class loads.
 * It also holds a public static active flag that starts false and that any code may change.
 */
package com.zenbenex;

public final class StateFlag
	extends ColumnKey
{
	public static final StateFlag MODE_E = new StateFlag();
	public static final StateFlag MODE_K = new StateFlag();
	public static final StateFlag MODE_I = new StateFlag();
	public static final StateFlag MODE_F = new StateFlag();
	public static final StateFlag MODE_J = new StateFlag();
	public static final StateFlag MODE_H = new StateFlag();

	public static boolean active = false;
}
