package app.core;

/**
 * An XML document: its base name and its content list (document type, root
 * element, comments).
 */
public class Document2 extends ContentList {
	protected String name;

	@Override
	public Document2 asTree() {
		return this;
	}
}
