/*
 * Contract for a named, counted job whose progress can be set, reset, checked and cancelled.
 */
package com.zenbenex;

public interface ProgressSource {
	String getName();
	int getCount();
	void reset();
	ItemSink getSink();
	int getTotal();
	boolean isDone();
	boolean isCancelled();
	void setProgress(int position);
	void validate() throws ResourceException;
}
