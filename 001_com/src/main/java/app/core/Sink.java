package app.core;

/**
 * The base of the handlers that log records are passed to. It holds the handler's name, filters, layout
 * and error listener; it drops a record once it is closed or when a filter denies it, and hands the
 * rest on. The subclasses override its steps under several names: each name here passes on to the next,
 * so that whichever one a subclass overrides is reached.
 */
public abstract class Sink implements Session {

	protected String name;
	protected BaseLayout layout;
	protected AbstractNode head;
	protected AbstractNode tail;
	protected LogListener errorHandler = Log::error;
	protected boolean closed = false;

	@Override
	public void setNode(AbstractNode node) {
		if (head == null) {
			head = node;
		} else {
			tail.next = node;
		}
		tail = node;
	}

	@Override
	public AbstractNode getNode() {
		return head;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setLabel(String name) {
		this.name = name;
	}

	@Override
	public void setOwner(LogListener owner) {
		errorHandler = owner;
	}

	@Override
	public LogListener getOwner() {
		return errorHandler;
	}

	@Override
	public void setDefinition(BaseLayout layout) {
		this.layout = layout;
	}

	@Override
	public BaseLayout getDefinition() {
		return layout;
	}

	/* Taking a record: setInput, receive, onEvent */

	@Override
	public void setInput(LogRecord record) {
		receive(record);
	}

	public void receive(LogRecord record) {
		onEvent(record);
	}

	public synchronized void onEvent(LogRecord record) {
		if (closed) {
			errorHandler.error("closed: " + name);
			return;
		}
		for (AbstractNode node = head; node != null; node = node.next) {
			int verdict = node.evaluate(record);
			if (verdict < 0) {
				return;
			}
			if (verdict > 0) {
				break;
			}
		}
		send(record);
	}

	/* The handler's own work with a record that passed: send, broadcast, handle, handleEvent */

	public void send(LogRecord record) {
		broadcast(record);
	}

	public void broadcast(LogRecord record) {
		handle(record);
	}

	public void handle(LogRecord record) {
		handleEvent(record);
	}

	protected void handleEvent(LogRecord record) {
	}

	/* Taking the settings into use: reset, reconnect, onEnter */

	@Override
	public void reset() {
		reconnect();
	}

	public void reconnect() {
		onEnter();
	}

	public void onEnter() {
	}

	/* Closing: start (as a list of handlers calls it when it is cleared), close, onExit */

	@Override
	public void start() {
		close();
	}

	public void close() {
		onExit();
	}

	public void onExit() {
	}

	/* Whether the handler needs a layout: isActive, isPersistent, isAvailable, isBuffered */

	@Override
	public boolean isActive() {
		return isPersistent();
	}

	public boolean isPersistent() {
		return isAvailable();
	}

	public boolean isAvailable() {
		return isBuffered();
	}

	public boolean isBuffered() {
		return false;
	}
}
