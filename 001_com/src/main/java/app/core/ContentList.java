/*
 * Holds a document's or element's nodes in one ArrayList that subclasses fill directly through
 * children. elements and entries return that live list, so changes through them change the
 * content, while snapshot, select and snapshotWith build new lists. clone copies the list so the
 * copy and the original change apart, and reversed is built on clone.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The content list that a document and an element share: the nodes in their order, read, filtered, copied and
 * reversed.
 */
public abstract class ContentList implements NodeList3 {
	protected List children = new ArrayList();

	@Override
	public int count() {
		return children.size();
	}

	@Override
	public int indexOf(Visitor2 node) {
		return children.indexOf(node);
	}

	@Override
	public List elements() {
		return children;
	}

	@Override
	public Visitor2 elementAt(int index) {
		return (Visitor2) children.get(index);
	}

	@Override
	public List snapshot() {
		return new ArrayList(children);
	}

	@Override
	public List snapshotWith(Predicate predicate) {
		return select(predicate);
	}

	@Override
	public List entries() {
		return children;
	}

	@Override
	public List select(Predicate predicate) {
		List found = new ArrayList();
		// Collects each node the filtered iterator yields, keeping content order.
		for (Iterator it = filteredIterator(predicate); it.hasNext();) {
			found.add(it.next());
		}
		return found;
	}

	@Override
	public boolean contains(Visitor2 node) {
		return children.contains(node);
	}

	@Override
	public Visitor2 removeAt(int i) {
		return (Visitor2) children.remove(i);
	}

	@Override
	public Object clone() {
		try {
			ContentList copy = (ContentList) super.clone();
			// super.clone copies only the list reference, so without this copy and original would
			// share and alter one content list; the nodes themselves are not copied.
			copy.children = new ArrayList(children);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Iterator iterator() {
		return children.iterator();
	}

	@Override
	public Iterator filteredIterator(Predicate predicate) {
		return new FilteredIterator(iterator(), predicate);
	}

	/** Returns a copy whose content stands in reverse order. */
	@Override
	public NodeList3 reversed() {
		ContentList copy = (ContentList) clone();
		// Only the clone's list is reversed, so this list keeps its order: content a, b, c gives a
		// copy holding c, b, a.
		Collections.reverse(copy.children);
		return copy;
	}
}
