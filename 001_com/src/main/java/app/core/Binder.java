package app.core;

/** Takes the handler that turns objects of a class into text. */
public interface Binder {

	void setHandler(Class type, Describable handler);
}
