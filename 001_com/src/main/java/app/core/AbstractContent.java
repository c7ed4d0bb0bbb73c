package app.core;

/**
 * Content node that has a text value.
 */
public abstract class AbstractContent implements Visitor2 {

	/** Returns the text value of this node. */
	public abstract String getContent();
}
