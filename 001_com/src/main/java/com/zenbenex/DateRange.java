/*
 * Holds a named span of two epoch-millisecond times; toString prints it as name[start,end] with
 * each time shown as a Date.
 */
package com.zenbenex;

import java.util.Date;

class DateRange {
	public DateRange(String name, long start, long end) {
		super();

		this.name = name;
		this.start = start;
		this.end = end;
	}
	String name;

	long start;

	long end;

	@Override
	public String toString() {
		final StringBuffer b = new StringBuffer();
		b.append(name);
		b.append('[');
		b.append(new Date(start));
		b.append(',');
		b.append(new Date(end));
		b.append(']');
		return b.toString();
	}
}
