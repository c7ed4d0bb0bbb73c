package app.core;

/**
 * Document type declaration: the root element name (name), public id (type) and
 * system id (value).
 */
public class InputSource2 implements Visitor2 {
	protected String name;
	protected String type;
	protected String value;
}
