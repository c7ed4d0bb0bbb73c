/*
 * Lets a BackgroundJob run as a Callable: call returns whatever compute returns and passes its
 * exceptions through.
 */
package com.zenbenex;

import java.util.concurrent.Callable;

class CallableAdapter implements Callable {
	final BackgroundJob adaptee;

	CallableAdapter(BackgroundJob provider) {
        adaptee = provider;
    }

	@Override
	public Object call() throws Exception {
		return adaptee.compute();
	}
}
