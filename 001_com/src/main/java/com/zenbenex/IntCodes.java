package com.zenbenex;

public interface IntCodes {
	/**
	 * A pre-defined code.
	 */
	public static final int CODE_F = 5;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_I = 7;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_H = 8;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_J = 9;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_E = 10;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_G = 11;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_D = 12;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_C = 13;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_A = 14;

	/**
	 * A pre-defined code.
	 */
	public static final int CODE_B = 15;
}
