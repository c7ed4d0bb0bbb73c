package app.core;

/**
 * A comment node.
 */
public class Comment implements Visitor2 {
	protected String value;
}
