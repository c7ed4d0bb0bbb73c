/*
 * Defers a Flags.apply call: the event, session, state, text, flag and range are captured at
 * construction, and run passes them on.
 */
package com.zenbenex;

class EventRunnable implements Runnable {
	final Event2 event;
	final Session session;
	final TextState state;
	final String text;
	final boolean enabled;
	final IntPair range;
	final Flags flags;

	EventRunnable(Flags flags, Event2 event, Session session, TextState state, String text, boolean enabled, IntPair range) {
        this.flags = flags;
        this.event = event;
        this.session = session;
        this.state = state;
        this.text = text;
        this.enabled = enabled;
        this.range = range;
    }

    @Override
    public void run() {
        // The session's root is fetched only when run executes, so it reflects the session at that
        // moment rather than at construction.
        flags.apply(event, session.getRoot(), state, text, enabled, range);
    }

}
