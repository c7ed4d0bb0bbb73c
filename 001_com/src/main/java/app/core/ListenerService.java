package app.core;

import java.util.Enumeration;

/** Holds handlers, each found by its name. */
public interface ListenerService {

	void addListener(Session listener);

	Enumeration elements();

	Session findByName(String name);

	boolean contains(Session listener);

	void clear();

	void removeByName(String name);

	void remove(Session listener);
}
