/*
 * Supplies each worker thread as a plain new Thread with no extra configuration.
 */
package com.zenbenex;

public class DefaultThreadFactory implements WorkerThreadFactory {

	protected DefaultThreadFactory() {
		
	}

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }

}
