package app.core;

/**
 * Listener that can receive events.
 */
public interface EventListener2 {
    /**
     * Called when an event is fired.
     *
     * @param source the source of the event.
     * @param name the first name passed with the event.
     * @param type the second name passed with the event.
     * @param value the value passed with the event.
     */
    public void handle(Object source, String name, String type, Object value);
}
