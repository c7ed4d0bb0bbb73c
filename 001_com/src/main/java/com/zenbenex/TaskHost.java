package com.zenbenex;

/** The host of work that a {@link DeferredRunner} runs later. */
interface TaskHost {

	void execute();
}
