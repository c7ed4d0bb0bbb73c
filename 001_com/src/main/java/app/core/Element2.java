package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An XML element: a name in a namespace, attributes, namespace declarations
 * and a content list of child nodes.
 */
public class Element2 extends ContentList implements Visitor2 {
	protected String name;
	protected Namespace namespace;
	protected List attributes = new ArrayList();
	protected List<Namespace> namespaces;

	public Element2() {
	}

	public Element2(String name) {
		this(name, (Namespace) null);
	}

	public Element2(String name, String uri) {
		this(name, Namespace.of("", uri));
	}

	public Element2(String name, String prefix, String uri) {
		this(name, Namespace.of(prefix, uri));
	}

	public Element2(String name, Namespace namespace) {
		this.name = name;
		this.namespace = namespace != null ? namespace : Namespace.DEFAULT;
	}

	/** Returns the value of the attribute with the given name, or null. */
	public String getAttribute(String attributeName) {
		for (Iterator it = attributes.iterator(); it.hasNext();) {
			Attribute attribute = (Attribute) it.next();
			if (attribute.name.equals(attributeName)) {
				return attribute.value;
			}
		}
		return null;
	}

	/** Returns the first child element with the given name, or null. */
	public Element2 child(String childName) {
		List found = f(childName);
		return found.isEmpty() ? null : (Element2) found.get(0);
	}

	/** Returns the child elements. */
	public List children() {
		return f(null);
	}

	/** Returns the child elements with the given name; a null name matches all. */
	public List f(String childName) {
		List found = new ArrayList();
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object node = it.next();
			if (node instanceof Element2 && (childName == null || childName.equals(((Element2) node).name))) {
				found.add(node);
			}
		}
		return found;
	}

	/** Returns the text of the element's text nodes, "" if it has none. */
	public String text() {
		StringBuffer buffer = new StringBuffer();
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object node = it.next();
			if (node instanceof TextValue) {
				buffer.append(((TextValue) node).getContent());
			}
		}
		return buffer.toString();
	}

	@Override
	public Object clone() {
		Element2 copy = (Element2) super.clone();
		copy.attributes = new ArrayList(attributes);
		if (namespaces != null) {
			copy.namespaces = new ArrayList<>(namespaces);
		}
		return copy;
	}

	/** Returns a new document with this element as its root. */
	@Override
	public Document2 asTree() {
		Document2 document = new Document2();
		document.children.add(this);
		return document;
	}
}
