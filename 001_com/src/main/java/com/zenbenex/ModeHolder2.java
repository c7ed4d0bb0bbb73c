/*
 * Mutable holder pairing a source element with an index and an inject mode that starts as NORMAL.
 */
package com.zenbenex;

class ModeHolder2 {
	InjectPoint mode;

	int index;

	SourceElement source;

	public ModeHolder2(SourceElement source) {
		mode = InjectPoint.NORMAL;
		this.source = source;
	}
}
