package com.zenbenex;

import java.util.concurrent.Callable;

class CallableAdapter implements Callable {
	final ResultProvider adaptee;

	CallableAdapter(ResultProvider provider) {
        adaptee = provider;
    }

	@Override
	public Object call() throws Exception {
		return adaptee.provide();
	}
}
