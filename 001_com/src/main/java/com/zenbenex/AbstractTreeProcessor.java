/*
 * Tidies the child lists of a parsed tree: each child is labelled from its first child, repeated
 * or unwanted entries are dropped, and the rest are sorted by a configurable comparator and
 * relinked. Subclasses implement process() and call the protected helpers; the settings sink, the
 * source text or workspace file, and root must be set first, because the helpers read them. In
 * these sibling chains a first child's previous-sibling pointer refers to its parent, and
 * detachNode and linkNodes both rely on that. Link chains hanging off nodes travel with them
 * through transferLinks and the head and tail fields, so they stay reachable after detaching or
 * reordering.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import app.core.Link;
import app.core.Node3;
import app.core.Tracer;

abstract class AbstractTreeProcessor extends ProcessingVisitor implements NodeVisitor {

	protected static final String prefix;
	/**
	 * Placeholder passed to the TreeNode3 constructor in createTemplate for positions that are not
	 * known yet.
	 */
	protected static final int UNSET = -99;
	protected static final String emptyName = "";
	protected static final String emptyValue = "";

	protected Node3 root;
	protected CharSequence source;
	/**
	 * Link chain taken off the last spec by setSibling; linkNodes attaches it to whichever spec
	 * ends up last after sorting.
	 */
	protected Link tail;
	/**
	 * When non-null, linkNodes attaches this chain to the spec that ends up first.
	 */
	protected Link head;
	protected ItemSink context;
	protected final HostComparator comparator = new HostComparator();
	protected TreeNode3 current;
	protected NodeOperations settings = NodeOperations.getInstance();
	protected List<String> pendingNames = new ArrayList<String>(5);
	/**
	 * Scratch array reused by every log call in this class; slots 0 to 2 hold the root label, the
	 * node's line and the name.
	 */
	protected final Object[] logArgs = new Object[4];
	protected Set<String> knownNames;
	protected Set<String> excludedNames;
	protected Workspace2 sourceFile;
	protected String packageName = emptyName;
	private static final String[] strings;

	static {
		prefix = decode("");
		strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode("") };
	}

	/* XOR-decodes a string constant with a rolling five-value key */
	private static String decode(String encoded) {
		// The key repeats every five characters, so position 7 uses the key for 7 % 5 = 2. XOR
		// with the same key restores the input, and the result is interned so equal constants
		// share one instance.
		final char[] chars = encoded.toCharArray();
		int pos = 0;
		while (pos < chars.length) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 118;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 45;
				break;
			case 3:
				key = 92;
				break;
			default:
				key = 80;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		}
		return new String(chars).intern();
	}
	
	protected AbstractTreeProcessor() {
		super();
	}

	public void setContext(ItemSink ctx) {
		this.context = ctx;
	}

	public void setSourceFile(Workspace2 sourceFile) {
		this.sourceFile = sourceFile;
	}
	
	public void setSource(CharSequence source) {
		this.source = source;
	}

	@Override
	public void visitNode(Node3 node) {
		
	}

	protected abstract void process();

	/**
	 * Labels every child of parent from its first child and splits the children in two. Names
	 * ending in the suffix go to staging with their last two characters removed; all others go to
	 * imports. A name already in the matching collection is only logged. The node stays in the
	 * tree and is not added again, so the first occurrence wins.
	 */
	protected void collectUnique(TreeNode3 parent, Collection<TreeNode3> imports, Collection<TreeNode3> staging) {
		TreeNode3 node = (TreeNode3) parent.getFirstChild();
		while (node != null) {
			final String name = NodeUtil.nameOf(node.getFirstChild());
			if (name.endsWith(strings[0])) {
				final String stripped = name.substring(0, name.length() - 2);
				node.setLabel(stripped);
				if (staging.stream().anyMatch(n -> n.getLabel().equals(stripped))) {
					Logger bus = EventBus.logger;
					if (bus.isLoggable()) {
						logArgs[0] = root.getLabel();
						logArgs[1] = node.getLine();
						logArgs[2] = stripped;
						bus.log(Tracer.PROCESS, strings[4], logArgs, null);
					}
				} else {
					staging.add(node);
				}
			} else {
				node.setLabel(name);
				if (imports.stream().anyMatch(n -> n.getLabel().equals(name))) {
					Logger bus = EventBus.logger;
					if (bus.isLoggable()) {
						logArgs[0] = root.getLabel();
						logArgs[1] = node.getLine();
						logArgs[2] = name;
						bus.log(Tracer.PROCESS, strings[4], logArgs, null);
					}
				} else {
					imports.add(node);
				}
			}
			node = (TreeNode3) node.getNextSibling();
		}
	}

	/**
	 * Keeps the text before the first colon of each token, so a token "abc:1" yields "abc". The
	 * keys feed comparator.suffixes.
	 */
	protected List<String> extractKeys(String criteria) {
		List<String> suffixes = new ArrayList<String>(15);
		final StringTokenizer tokenizer = new StringTokenizer(criteria, emptyName);
		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();
			suffixes.add(token.substring(0, token.indexOf(':')));
		}
		return suffixes;
	}

	/**
	 * Reads the first child's level and resets it to 0, so a second call returns 0 until the level
	 * is set again.
	 */
	protected int popLength(TreeNode3 parent) {
		Node3 node = parent.getFirstChild();
		TreeNode3 actual = (TreeNode3) node;
		int result = actual.getLevel();
		actual.setLevel(0);
		return result;
	}

	protected ItemSink getContext() {
		return context;
	}

	/**
	 * Builds a parent labelled with the current package name. When b is false, it also gets one
	 * child holding a marker node and an empty declaration node, added in that order.
	 */
	protected TreeNode3 createTemplate(boolean b) {
		TreeNode3 parent = new TreeNode3(UNSET, 1, UNSET, 2);
		parent.setLabel(packageName);
		parent.setType(51);
		if (!b) {
			TreeNode3 node = new TreeNode3(91, emptyName);
			TreeNode3 marker = new TreeNode3(90, strings[5]);
			TreeNode3 decl = new TreeNode3(110, emptyName);
			parent.addChild(node);
			node.addChild(marker);
			node.addChild(decl);
		}
		return parent;

	}

	/**
	 * Maps the resolve-mode setting, lower-cased, to 1 or 2 for the two recognised values.
	 * Anything else gives 0; that value is passed to HostComparator.setOrder.
	 */
	protected int resolveMode() {
		final String setting = getContext().get(ConstantTable.RESOLVE_MODE, strings[8]).toLowerCase();
		if (setting.equals(strings[10])) {
			return 1;
		}
		if (setting.equals(strings[9])) {
			return 2;
		}
		return 0;
	}

	protected boolean equalsName(String s0, String s1) {
		return s0.equals(s1) ? true : false;
	}

	protected boolean isMarker(String name) {
		return strings[2].equals(name);
	}

	/**
	 * Identity comparison works because resolveSource stores the shared Boolean.TRUE constant.
	 */
	protected boolean hasFlag(Node3 node) {
		return ((TreeNode3)node).getAttribute(Attr.PARSED) == Boolean.TRUE;
	}

	protected boolean isInPackage(String name, String namespace) {
		final int pos = name.lastIndexOf('.');
		if (pos != -1) {
			return name.substring(0, pos).equals(namespace) ? true : false;
		}
		return false;
	}

	protected boolean isPrefixed(String name) {
		if (name.startsWith(prefix)) {
			// A name counts only when it both starts with prefix and has its last dot at index 9.
			if (name.lastIndexOf('.') == 9) {
				return true;
			}
		}
		return false;
	}

	/* Unlinks the node from its siblings and returns the node that preceded it */
	protected TreeNode3 detachNode(TreeNode3 child) {
		// For a first child the previous sibling is the parent itself. The check against
		// getParentNode below decides whether to rewrite the parent's first-child pointer or the
		// predecessor's next pointer.
		final TreeNode3 parent = child.getPreviousSibling();
		final TreeNode3 supplant = (TreeNode3) child.getNextSibling();
		if (supplant != null) {
			// Any links held by the removed node move onto its successor so they are not lost.
			// With no successor they stay on the detached node.
			if (child.isLinked()) {
				transferLinks(child, supplant);
			}
			if (parent == child.getParentNode()) {
				parent.setFirstChild(supplant);
			} else {
				parent.setNext(supplant);
			}
			supplant.previousSibling = parent;
		} else {
			if (parent == child.getParentNode()) {
				parent.setFirstChild(null);
			} else {
				parent.setNext(null);
			}
		}
		child.parent = null;
		child.previousSibling = null;
		child.setNext(null);
		// Returning the predecessor lets a caller walking with getNext resume at the node that
		// followed the removed one.
		return parent;

	}

	/**
	 * Detaches three kinds of unsuffixed entries: names seen earlier in the list, prefixed names,
	 * and names directly inside packageName. Suffixed entries are removed only when they are the
	 * marker or the current package plus the suffix.
	 */
	protected void pruneDuplicates(Node3 parent) {
		Set<String> cleansed = new HashSet<String>();
		Node3 node = parent.getFirstChild();
		final String trailzero = packageName + strings[0];
		while (node != null) {
			final String name = NodeUtil.nameOf(node.getFirstChild());
			final boolean suffixed = name.endsWith(strings[0]);
			if (!suffixed) {
				if (!cleansed.contains(name) && !isPrefixed(name) && !isInPackage(name, packageName)) {
					cleansed.add(name);
					// The successor is read before detaching, because detachNode clears the node's
					// next pointer.
					node = node.getNext();
					continue;
				}
			} else if (!isMarker(name) && !trailzero.equals(name)) {
				node = node.getNext();
				continue;
			}
			final TreeNode3 redundant = (TreeNode3) node;
			node = node.getNext();
			detachNode(redundant);
			Logger bus = EventBus.logger;
			if (bus.isLoggable()) {
				logArgs[0] = root.getLabel();
				logArgs[1] = redundant.getLine();
				logArgs[2] = suffixed ? redundant.getLabel() : name;
				bus.log(Tracer.REMOVE, strings[6], logArgs, null);
			}
		}
	}

	/**
	 * Keeps an unsuffixed declaration only if its key is among the excluded names or the names
	 * collected from header. Every other unsuffixed child is detached and logged.
	 */
	protected void mergeNodes(Node3 header, Node3 decl) {
		Set<String> registry = new HashSet<String>(250);
		registry.addAll(excludedNames);
		gatherNames(header, registry);
		Node3 node = decl.getFirstChild();
		while (node != null) {
			final String name = NodeUtil.nameOf(node.getFirstChild());
			if (name.endsWith(strings[0])) {
				node = node.getNext();
				continue;
			}
			if (registry.contains(NameUtil.keyOf(name))) {
				node = node.getNext();
				continue;
			}
			final TreeNode3 child = (TreeNode3) node;
			node = node.getNext();
			detachNode(child);
			Logger bus = EventBus.logger;
			if (bus.isLoggable()) {
				logArgs[0] = root.getLabel();
				logArgs[1] = child.getLine();
				logArgs[2] = name;
				bus.log(Tracer.REMOVE, strings[7], logArgs, null);
			}
		}
	}

	/**
	 * A parent with no children is unlinked from its own siblings; null is ignored.
	 */
	protected void removeIfEmpty(Node3 parent) {
		if (parent == null) {
			return;
		}
		Node3 child = parent.getFirstChild();
		/* remove on no children */
		if (child == null) {
			detachNode((TreeNode3) parent);
		}
	}

	/**
	 * Reparses only nodes marked PARSING, using the in-memory source when present and otherwise
	 * the workspace file if it exists. The flag is turned off for the parse and restored in
	 * finally, even when parsing throws. Unmarked nodes, or marked ones with neither input, come
	 * back unchanged.
	 */
	protected Node3 resolveSource(Node3 decl) throws ParseException {
		TreeNode3 imported = (TreeNode3) decl;
		if (imported.getAttribute(Attr.PARSING) == Boolean.TRUE) {
			if (source != null) {
				Session inner = createSession();
				TextSource input = inner.getTextSource();
				input.setFlag(false);
				try {
					inner.parse(new CharSequenceReader(source), sourceFile);
					imported = (TreeNode3) inner.getRoot();
					imported.setAttribute(Attr.PARSED, Boolean.TRUE);
				} finally {
					input.setFlag(true);
				}
			} else if (sourceFile.getFile().exists()) {
				Session inner = createSession();
				TextSource input = inner.getTextSource();
				input.setFlag(false);
				try {
					inner.parse(sourceFile);
					imported = (TreeNode3) inner.getRoot();
					imported.setAttribute(Attr.PARSED, Boolean.TRUE);
				} finally {
					input.setFlag(true);
				}
			}
		}
		return imported;
	}

	/**
	 * Labels children, detaches later repeats of a name, and sorts the survivors with the
	 * configured suffix order and mode. The last child's link chain is parked in tail before
	 * sorting so linkNodes can reattach it to whichever node sorts last.
	 */
	protected void setSibling(TreeNode3 decl, int level) {
		if (decl.getFirstChild() == null) {
			return;
		}
		Logger b = EventBus.logger;
		if (b.isTraceEnabled()) {
			b.trace((Object) (root.getLabel() + strings[3]));
		}
		List<TreeNode3> specs = new ArrayList<TreeNode3>(20);
		Set<String> names = new HashSet<String>();
		Node3 child = decl.getFirstChild();
		while (child != null) {
			final String name = NodeUtil.nameOf(child.getFirstChild());
			child.setLabel(name);

			if (!names.add(name)) {
				// Resuming from the predecessor makes the next getNext land on the node after the
				// removed duplicate.
				child = detachNode((TreeNode3) child);
				b = EventBus.logger;
				if (b.isLoggable()) {
					logArgs[0] = root.getLabel();
					logArgs[1] = child.getLine();
					logArgs[2] = name;
					b.log(Tracer.REMOVE, strings[4], logArgs, null);
				}
				child = child.getNext();
			} else {
				specs.add((TreeNode3) child);
				child = child.getNext();
			}
		}
		comparator.suffixes = extractKeys(getContext().get(
				ConstantTable.SORT_ORDER, strings[1]));
		HostComparator.setOrder(comparator, resolveMode());
		TreeNode3 node = NodeUtil.findChild(specs
				.get(specs.size() - 1), 83);
		tail = node.getFirst();
		node.setLinkTail(null);
		Collections.sort(specs, comparator);
		linkNodes(decl, specs, level);
		specs.clear();
	}

	/**
	 * With an empty list, decl itself is unlinked from its siblings. Otherwise the nodes become
	 * decl's children in list order: the first gets the given level and the head links, and the
	 * last gets the tail links. All of this is appended to any links the nodes already hold.
	 */
	protected void linkNodes(TreeNode3 decl, List specs, int level) {
		TreeNode3 actual, current;
		if (specs.isEmpty()) {
			current = decl.getPreviousSibling();
			actual = (TreeNode3) decl.getNextSibling();
			final TreeNode3 oldLast = decl.getParentNode();
			if (current == oldLast) {
				current.setFirstChild(actual);	
			} else {
				current.setNext(actual);
			}
			if (actual == null) {
				return;
			}
			actual.previousSibling = current;
			return;
		}
		actual = (TreeNode3) specs.remove(0);
		actual.setLevel(level);
		current = actual;
		if (head != null) {
			Link link = actual.getLast();
			if (link == null) {
				actual.setLink(head);
			} else {
				head.setBefore(link);
				link.setAfter(head);
				actual.setLink(head);
			}
		}
		decl.setFirstChild(actual);
		actual.parent = decl;
		actual.previousSibling = decl;
		int c = 0;
		for (int size = specs.size(); c < size; ++c) {
			actual = (TreeNode3) specs.get(c);
			actual.previousSibling = current;
			actual.parent = decl;
			current.setNext(actual);
			current = actual;
		}
		if (tail != null) {
			actual = NodeUtil.findChild(current, 83);
			final Link track = actual.getFirst();
			if (track == null) {
				// The last node had no links of its own, so tail becomes its whole chain rather
				// than being joined in front of an existing one.
				actual.setLinkTail(tail);
				current.setNext(null);
				return;
			}
			track.setBefore(tail);
			tail.setAfter(track);
		}
		current.setNext(null);
	}

	/**
	 * Staged nodes get the suffix appended back to their labels and join result. The list is then
	 * sorted either by the configured suffix order or by ItemOrderComparator, and linked under
	 * imports.
	 */
	protected void collectAndSort(TreeNode3 imports, Collection staging, List result, int level,
			boolean fromSort) {
		for (final Iterator i = staging.iterator(); i.hasNext();) {
			TreeNode3 actual = (TreeNode3) i.next();
			actual.setLabel(actual.getLabel() + strings[0]);
			result.add(actual);
		}
		if (fromSort) {
			comparator.suffixes = extractKeys(getContext().get(
					ConstantTable.SORT_ORDER, strings[1]));
			Collections.sort(result, comparator);
		} else {
			Collections.sort(result, ItemOrderComparator.getInstance());
		}
		linkNodes(imports, result, level);
	}

	private Session createSession() throws ParseException {
		ModelOwner resolver = new ModelOwner();
		resolver.addResolver(new PathResolver(getContext()));
		resolver.setContext(getContext());
		return resolver;
	}

	private void gatherNames(Node3 head, Set<String> registry) {
		StringCollector collector = new StringCollector(this, registry);
		collector.process(head);
	}

	/**
	 * Appends origin's chain after actual's last link, or hands it over whole when actual has
	 * none. Origin is then cleared so the chain has a single owner.
	 */
	private void transferLinks(TreeNode3 origin, TreeNode3 actual) {
		final Link link = origin.getFirstLink();
		Link match = actual.getLast();
		if (match == null) {
			actual.setLink(link);
		} else {
			match.setAfter(link);
			link.setBefore(match);
		}
		origin.setLink((Link) null);

	}
}
