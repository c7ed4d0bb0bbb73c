/*
 * Implements each EventSource callback with an empty body, so a subclass can override only the
 * events it needs.
 */
package com.zenbenex;

public class NoOpListener implements EventSourceListener {

	@Override
	public void onOpened(EventSource sender) {}

	@Override
	public void onClosed(EventSource sender) {}

	@Override
	public void onChanged(EventSource sender) {}

	@Override
	public void onSaved(EventSource sender) {}

	@Override
	public void onRenamed(EventSource sender) {}

	@Override
	public void onDeleted(EventSource sender) {}
}
