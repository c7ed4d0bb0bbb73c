package com.zenbenex;

/** Work that a {@link ConnectionTeardown} runs for a workspace, and what it lets go of afterwards. */
interface Job {

	void execute() throws Exception;

	void cleanUp();
}
