/*
 * Listener tied to an owner whose event, finish and record callbacks all return at once, so every
 * notification is ignored.
 */
package com.zenbenex;

import app.core.LogRecord;

class ForwardingListener extends ComparisonFlags {
	final Owner2 owner;

	ForwardingListener(final Owner2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onEvent(final Event2 event) {
		return;
	}

	@Override
	public void onFinish() {
		return;
	}

	@Override
	public void onRecord(final LogRecord record) {
		return;
	}
}
