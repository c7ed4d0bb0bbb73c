package app.core;

import java.util.Hashtable;

/**
 * The logger repository: the loggers by name under one root logger, each the child of the logger named
 * by its name up to the last dot, and the handlers that turn message objects into text.
 */
public class Context implements Binder {

	final Identifier root;
	final ConverterRegistry converters = new ConverterRegistry();
	private final Hashtable loggers = new Hashtable();

	Context(Identifier root) {
		this.root = root;
		root.level = Tracer.DEBUG;
	}

	@Override
	public void setHandler(Class type, Describable handler) {
		converters.putHandler(type, handler);
	}

	synchronized Identifier find(String name, ResourceLookup factory) {
		Identifier logger = (Identifier) loggers.get(name);
		if (logger == null) {
			logger = factory.lookup(name);
			int dot = name.lastIndexOf('.');
			logger.parent = dot < 0 ? root : find(name.substring(0, dot), factory);
			loggers.put(name, logger);
		}
		return logger;
	}
}
