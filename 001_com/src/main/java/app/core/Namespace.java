package app.core;

/**
 * An XML namespace: a prefix (its name) bound to a URI (its value).
 */
public final class Namespace {

	/** The namespace of names without a prefix and without a URI. */
	public static final Namespace DEFAULT = new Namespace("", "");

	private final String name;
	private final String value;

	private Namespace(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/** Returns the namespace of the given prefix and URI; a null counts as "". */
	public static Namespace of(String prefix, String uri) {
		if (prefix == null) {
			prefix = "";
		}
		if (uri == null) {
			uri = "";
		}
		if (prefix.length() == 0 && uri.length() == 0) {
			return DEFAULT;
		}
		return new Namespace(prefix, uri);
	}

	/** Returns the prefix. */
	public String getName() {
		return name;
	}

	/** Returns the URI. */
	public String getValue() {
		return value;
	}
}
