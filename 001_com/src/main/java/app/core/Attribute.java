package app.core;

/**
 * An attribute of an element: its name, value, namespace and type (depth).
 */
public class Attribute {
	protected String name;
	protected String value;
	protected Namespace namespace;
	protected int depth;
}
