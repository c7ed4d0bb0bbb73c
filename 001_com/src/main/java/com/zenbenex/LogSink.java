package com.zenbenex;

/**
 * Where log messages of some categories go (see {@link NullSink}, which drops them).
 */
public interface LogSink {
	boolean isEnabled();

	void log(String message, int categories);

	void setLevel(int mask);

	int getLevel();

	boolean isClosed();

	void setVerbose(boolean verbose);

	void setMask(int mask);

	void setFlag(int index, boolean enabled);

	void print(String message);

	void flush();
}
