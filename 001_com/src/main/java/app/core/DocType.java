package app.core;

/**
 * A reference node with a name and optional public and system ids.
 */
public class DocType implements Visitor2 {
	protected String name;
	protected String publicId;
	protected String systemId;
}
