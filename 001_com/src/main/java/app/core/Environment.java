package app.core;

/**
 * Finds loggers by name in the logger repository that its selector holds.
 */
public class Environment {

	private static final HasContext selector = new ContextHolder2(new Context(new Identifier("root")));
	private static final ResourceLookup factory = new TextFactory();

	static Context getContext() {
		return selector.getContext();
	}

	public static Identifier getDefault() {
		return getContext().root;
	}

	public static Identifier find(String name) {
		return getContext().find(name, factory);
	}

	public static Identifier create(String name, ResourceLookup factory) {
		return getContext().find(name, factory);
	}
}
