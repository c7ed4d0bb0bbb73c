/*
 * A LogSink that does nothing: it reports itself disabled and not closed, and drops every message,
 * setting and flush; INSTANCE is one shared instance.
 */
package com.zenbenex;

public class NullSink implements LogSink {
	public static final LogSink INSTANCE = new NullSink();
	public static int level;

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public void log(String message, int categories) {
	}

	@Override
	public void setLevel(int mask) {
	}

	@Override
	public int getLevel() {
		// Returns 0 whatever the public static level field holds.
		return 0;
	}

	@Override
	public boolean isClosed() {
		return false;
	}

	@Override
	public void setVerbose(boolean verbose) {
	}

	@Override
	public void setMask(int mask) {
	}

	@Override
	public void setFlag(int index, boolean enabled) {
	}

	@Override
	public void print(String message) {
	}

	@Override
	public void flush() {
	}
}
