package app.core;

/**
 * NoOpHandler - Null object pattern for handlers.
 *
 * Does nothing with events.
 */
public class NoOpHandler extends Sink {

	// Shared instance
	private static NoOpHandler instance = new NoOpHandler();

	/**
	 * Does nothing.
	 *
	 * @param le the event (ignored)
	 */
	@Override
	protected void handleEvent(LogRecord le) {
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void onEnter() {
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void onExit() {
	}

	/**
	 * Does nothing.
	 *
	 * @param le the event (ignored)
	 */
	@Override
	public void onEvent(LogRecord le) {
	}

	/**
	 * Check if handler is active.
	 *
	 * @return false (this handler never does anything)
	 */
	@Override
	public boolean isActive() {
		return false;
	}

	/**
	 * Get shared instance.
	 *
	 * @return the shared no-op handler instance
	 */
	public NoOpHandler getInstance() {
		return instance;
	}
}
