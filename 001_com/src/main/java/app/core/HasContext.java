package app.core;

/** Holds a logger repository. */
public interface HasContext {

	Context getContext();
}
