package app.core;

/**
 * An XML document: its base name and its content list (document type, root
 * element, comments).
 */
public class Document2 extends ContentList {
	protected String name;

	/** The root element: the document's first element, or null. */
	public Element2 getRootElement() {
		for (Object node : children) {
			if (node instanceof Element2) {
				return (Element2) node;
			}
		}
		return null;
	}

	@Override
	public Document2 asTree() {
		return this;
	}
}
