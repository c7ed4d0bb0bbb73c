package com.zenbenex;

/**
 * How a {@link ModeHolder2} puts its source in.
 */
enum InjectPoint {
	NORMAL
}
