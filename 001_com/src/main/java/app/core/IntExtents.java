/*
 * Pairs the given start and end arrays, stored without copying, and reports their first values and
 * last-minus-first spans.
 */
package app.core;

/**
 * Holds arrays of start and end positions.
 */
public final class IntExtents {

	public final int starts[], ends[];
	
	IntExtents(int starts[], int ends[]) {
		this.starts = starts;
		this.ends = ends;
	}
	
	public int endSpan() {
		// For ends {4, 9, 15} this gives 11; an empty array throws ArrayIndexOutOfBoundsException.
		return ends[ends.length-1] - ends[0];
	}

	public int startSpan() {
		return starts[starts.length-1] - starts[0];
	}

	public int firstStart() {
		return starts[0];
	}

	public int firstEnd() {
		return ends[0];
	}
	
}
