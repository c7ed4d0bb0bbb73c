package app.core;

/**
 * Makes tree nodes, copies trees and builds them from a root and children.
 */
public class TreeFactory {
	/** The class of the nodes made. */
	protected Class a = NodeList2.class;
	/** The name of that class. */
	protected String c;

	private Node3 create(Class type) {
		try {
			return (Node3) type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			a(e.toString());
			return null;
		}
	}

	/** Makes an empty node. */
	public Node3 a() {
		return create(a);
	}

	/** Makes a node of the given type. */
	public Node3 b(int type) {
		Node3 node = a();
		if (node != null) {
			node.initialize(type, null);
		}
		return node;
	}

	/** Makes a node of the given type and text. */
	public Node3 create(int type, String text) {
		Node3 node = a();
		if (node != null) {
			node.initialize(type, text);
		}
		return node;
	}

	/** Makes a node with the type and text of the given one. */
	public Node3 c(Node3 from) {
		if (from == null) {
			return null;
		}
		Node3 node = a();
		if (node != null) {
			node.initialize(from);
		}
		return node;
	}

	/** Makes a node from a token. */
	public Node3 a(Severity token) {
		Node3 node = a();
		if (node != null) {
			node.initialize(token);
		}
		return node;
	}

	/** Copies a node, without its children and siblings. */
	public Node3 b(Node3 from) {
		if (from == null) {
			return null;
		}
		Node3 node = create(from.getClass());
		if (node != null) {
			node.initialize(from);
		}
		return node;
	}

	/** Copies a node and its children. */
	public Node3 a(Node3 from) {
		Node3 node = b(from);
		if (from != null) {
			node.setFirstChild(d(from.getFirstChild()));
		}
		return node;
	}

	/** Copies a node and its following siblings, with their children. */
	public Node3 d(Node3 from) {
		Node3 first = a(from);
		Node3 last = first;
		while (from != null) {
			from = from.getNext();
			last.setNext(a(from));
			last = last.getNext();
		}
		return first;
	}

	/** Reports an error. */
	public void a(String message) {
		System.err.println(message);
	}

	/** Builds a tree: the first node is the root, the others become its children. */
	public Node3 a(Node3[] nodes) {
		if (nodes == null || nodes.length == 0) {
			return null;
		}
		Node3 root = nodes[0];
		Node3 tail = null;
		if (root != null) {
			root.setFirstChild(null);
		}
		for (int i = 1; i < nodes.length; i++) {
			if (nodes[i] == null) {
				continue;
			}
			if (root == null) {
				root = tail = nodes[i];
			} else if (tail == null) {
				root.setFirstChild(nodes[i]);
				tail = nodes[i];
			} else {
				tail.setNext(nodes[i]);
				tail = nodes[i];
			}
			while (tail.getNext() != null) {
				tail = tail.getNext();
			}
		}
		return root;
	}

	/** Makes the given node the root of the pair, with the former root as its first child. */
	public void a(TreePair pair, Node3 root) {
		if (root != null) {
			root.addChild(pair.b);
			pair.a = pair.b;
			pair.a();
			pair.b = root;
		}
	}

	/** Appends a child to the root of the pair, or makes it the root when there is none. */
	public void b(TreePair pair, Node3 child) {
		if (child != null) {
			if (pair.b == null) {
				pair.b = child;
			} else if (pair.a == null) {
				pair.b.setFirstChild(child);
			} else {
				pair.a.setNext(child);
			}
			pair.a = child;
			pair.a();
		}
	}
}
