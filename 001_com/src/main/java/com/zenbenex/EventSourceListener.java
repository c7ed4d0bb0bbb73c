package com.zenbenex;

/**
 * Told when an {@link EventSource} is opened, closed, changed, saved, renamed or deleted.
 */
public interface EventSourceListener {
	void onOpened(EventSource sender);

	void onClosed(EventSource sender);

	void onChanged(EventSource sender);

	void onSaved(EventSource sender);

	void onRenamed(EventSource sender);

	void onDeleted(EventSource sender);
}
