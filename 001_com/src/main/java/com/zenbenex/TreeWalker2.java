/*
 * Walks a tree in step with the inherited model position (major, minor) and does two jobs. It
 * attaches each OffsetListener from tree.listeners, in list order, to the node or declaration
 * token at that listener's major position. While tree.changed is set, it also picks the node or
 * token that receives model's span. Candidates gather in pages and pendingPage, and later nodes
 * decide whether an earlier candidate wins. Each job clears its own marker (current2 becomes null,
 * tree.changed becomes false), and settle runs once both are cleared.
 */
package com.zenbenex;

import app.core.Node3;

class TreeWalker2 extends AbstractNavigator {

    /**
     * Declaration token on the cursor's line whose first column is at or before the cursor; the
     * next non-leaf node decides whether it takes the span.
     */
    private SourceToken pendingPage;
    private TokenStack pages;
    /**
     * Listener being placed, taken from tree.listeners at index. It is null once the list is used
     * up, and reset leaves it null until setCurrent seeds it.
     */
    private OffsetListener current2;

    private int index;

    final ModelOwner tree;

    public TreeWalker2(ModelOwner tree, Version div) {
        super(div);
        this.pages = new TokenStack();
        this.tree = tree;
    }

    @Override
    public void reset() {
        super.reset();
        this.index = 0;
        this.pages.clear();
        this.pendingPage = null;
        this.current2 = null;
    }

    @Override
    public void visitNode(Node3 node) {
        TreeNode3 tn = (TreeNode3) node;

        if (tn.isLeaf()) {
            if (tree.changed || current2 != null) {
                flushPages(tn);
            }
            return;
        }

        // A node starting after the listener's line only passes its tokens to flushPages. A node
        // starting on that line anchors the listener, and the loop repeats while the next listener
        // shares the line. For example, majors 5, 5, 9 and node offset 5 give two attachments
        // here, with index left at 2.
        if (current2 != null) {
            int nodeStart = tn.getOffset();
            int currentStart = current2.getMajor();

            if (nodeStart > currentStart) {
                if (tn.hasChildren()) {
                    flushPages(tn);
                }
            } else {
                while (nodeStart == currentStart) {
                    TreeNode3 instance = findAncestor(tn, current2);
                    instance.addListener(current2);

                    index++;

                    if (tree.listeners.size() > index) {
                        current2 = (OffsetListener) tree.listeners.get(index);
                    } else {
                        current2 = null;

                        if (!tree.changed) {
                            settle();
                        }
                        break;
                    }

                    nodeStart = tn.getOffset();
                    currentStart = current2.getMajor();
                }
            }
        }

        if (!tree.changed) return;

        // The pending token takes the span if the cursor line lies before this node. It also wins
        // if it starts at this node's offset, with the cursor at or before that start, and either
        // the cursor minor is within the token's end or the token's end is nearer by gap than the
        // node's end.
        if (pendingPage != null) {
            if (
                model.getMajor() < tn.getOffset() ||
                (
                    pendingPage.getStart() == tn.getOffset() &&
                    model.getMajor() <= pendingPage.getStart() &&
                    (
                        model.getMinor() <= pendingPage.getEnd() ||
                        gap(pendingPage.getEnd(), model.getMinor()) < gap(tn.getEndOffset(), model.getMinor())
                    )
                )
            ) {
                pendingPage.setSpan(model);

                pages.clear();
                pendingPage = null;
                tree.changed = false;

                if (current2 == null) settle();
                return;
            }

            pendingPage = null;
        }

        // Accepted nodes are stacked as fallbacks for advance and finish.
        if (canAdvance(model, tn, pages.peekLast())) {
            if (tn.hasDeclaration()) {
                SourceToken p = (SourceToken) tn.getDeclaration();

                if (p.getLine() == model.getMajor() && model.getMinor() >= p.getFirstColumn()) {
                    pendingPage = p;
                }
            }

            if (!tree.changed) return;

            pages.push(tn);
            return;
        }

		if (tn.hasChildren()) {
		    flushPages(tn);

			if (!tree.changed) return;

			advance(tn);
			return;
		}

		if (!tn.hasDeclaration()) {
		    advance(tn);
		    return;
		}

		// The first token in the declaration chain that lies on the cursor's line takes the span.
		SourceToken p = (SourceToken) tn.getDeclaration();

		while (p != null) {
		    if (p.getLine() == model.getMajor()) {
		        p.setSpan(model);
				tree.changed = false;

				if (current2 == null) settle();
				break;
		    }

		    p = (SourceToken) p.getNextToken();
		}
	}

    /**
     * For leaves, while the span is unset, the leaf and its children are visited only if the leaf
     * could hold the cursor line or the current listener's line. Otherwise the whole subtree is
     * skipped.
     */
    @Override
    public void visitIfActive(Node3 obj) {
        if (this.locked) return;

        boolean updated = true;

        TreeNode3 p = (TreeNode3) obj;

        if (p.isLeaf() && tree.changed) {
            updated = hasPageAtOrBefore(p, model.getMajor()) || p.endLine > model.getMajor();

            if (!updated && current2 != null) {
                updated = hasPageAtOrBefore(p, current2.getMajor()) || p.endLine > current2.getMajor();
            }
        }

        if (updated) {
            visitNode(obj);
            visitChildren(obj);
        }
    }

    /**
     * Only non-leaf nodes starting after the cursor line place the span. With no pages,
     * findAncestor picks the target. Otherwise the last page is used, or the TARGET of a type
     * 37/88 priority page when that target starts on the cursor line, at or after its minor, and
     * within the last page's end.
     */
    private void advance(TreeNode3 p) {
        if (p.getOffset() <= model.getMajor()) return;
        if (p.isLeaf()) return;

        if (pages.isEmpty2()) {
            findAncestor(p, model).setSpan(model);
        } else {
            TreeNode3 last = pages.peekLast();
            TreeNode3 high = pages.peekPriority();

            if (high != null && (high.getType() == 37 || high.getType() == 88)) {
                high = (TreeNode3) high.getAttribute(Attr.TARGET);

                if (
                    high.getColumn() <= last.getEndOffset() &&
                    high.getOffset() == model.getMajor() &&
                    high.getColumn() >= model.getMinor()
                ) {
                    last = high;
                }
            }

            last.setSpan(model);
			pages.clear();
		}

		tree.changed = false;

		if (current2 == null) settle();
	}


    private boolean hasPageAtOrBefore(
        TreeNode3 tn, int hit
    ) {
        if (tn.coversOffset(hit, tn.getCoverage())) {
            return true;
        }

        if (tn.hasChildren()) {
            SourceToken first = (SourceToken) tn.getFirstDeclaration();

            while (first != null) {
                if (first.getLine() <= hit && first.getStart() >= hit) {
                    return true;
                }

                first = (SourceToken) first.getNextToken();
            }
        }

        return false;
    }

    /**
     * Running minimum over t and the non-leaf descendants of s in pre-order, ordered by offset and
     * then by end offset. Starting from t keeps the result non-null.
     */
    private TreeNode3 findNearest(
        TreeNode3 s,
        TreeNode3 t
    ) {
        TreeNode3 tmp = t;
        TreeNode3 ch = (TreeNode3) s.getFirstChild();

        while (ch != null) {
            if (ch.isLeaf()) {
                ch = (TreeNode3) ch.getNext();
                continue;
            }

            if (ch.getOffset() < tmp.getOffset()) {
                tmp = ch;
                tmp = findNearest(ch, tmp);
            } else {
                if (ch.getOffset() == tmp.getOffset()) {
                    if (ch.getEndOffset() < tmp.getEndOffset()) tmp = ch;
                    tmp = findNearest(ch, tmp);
                } else {
                    tmp = findNearest(ch, tmp);
                }
            }

            ch = (TreeNode3) ch.getNext();
        }

        return tmp;
    }

    /**
     * Among non-leaf descendants whose offset equals div's major, keeps the one with the smallest
     * distance. Ties keep the earlier one, and null is returned when none match.
     */
    private TreeNode3 findNearestBounded(
        TreeNode3 s,
        TreeNode3 t,
        Version div
    ) {
        TreeNode3 tmp = t;
        TreeNode3 ch = (TreeNode3) s.getFirstChild();

        while (ch != null) {
            if (ch.isLeaf()) {
                ch = (TreeNode3) ch.getNext();
                continue;
            }

            if (ch.getOffset() == div.getMajor()) {
                if (tmp == null) {
                    tmp = ch;
                    tmp = findNearestBounded(ch, tmp, div);
                } else if (
                    distance(ch, div) <
                    distance(tmp, div)
                ) {
                    tmp = ch;
                    tmp = findNearestBounded(ch, tmp, div);
                } else {
                    tmp = findNearestBounded(ch, tmp, div);
                }
            } else {
                tmp = findNearestBounded(ch, tmp, div);
            }

            ch = (TreeNode3) ch.getNext();
        }

        return tmp;
    }

    /**
     * Types 32 and 35 anchor themselves. Types 22–28 prefer a direct child of type 86/90/123/124,
     * the first child of a type-33 child, or a type-36 child's deepest first-descendant. Otherwise
     * the bounded search is tried, then findNearest, which returns at least u.
     */
    private TreeNode3 findAncestor(TreeNode3 u, Version cursor) {
        TreeNode3 nearest = u;

        switch (nearest.getType()) {
			case 32:
			case 35: {
				return nearest;
			}
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28: {
				Node3 n = u.getFirstChild();

				while (n != null) {
					switch (n.getType()) {
						case 86:
                        case 90:
                        case 123:
                        case 124: {
                            return (TreeNode3) n;
                        }
                        case 33: {
                            if (n.getFirstChild() != null) {
                                return (TreeNode3) n.getFirstChild();
                            }
                            break;
                        }
                        case 36: {
                            // deepest node along the first-child chain
                            Node3 root = null;

                            if (n.getFirstChild() != null) {
                                // The assignment in the loop condition records each node before
                                // stepping down, so root ends on the last non-null one.
                                for (
                                    Node3 q = n.getFirstChild();
                                    (q != null) &&
                                    ((root = q) != null);
                                    q = q.getFirstChild()
                                );

                                return (TreeNode3) root;
                            }
                            break;
                        }
                    }

					n = n.getNext();
				}
				break;
			}
		}

        nearest = findNearestBounded(u, null, cursor);

        if (nearest == null) nearest = findNearest(u, u);

        return nearest;
    }

    /**
     * Overshoot past div's minor when the node ends beyond it, otherwise minor minus the node's
     * column. With minor 10: end 14 gives 4, and end 8 with column 3 gives 7.
     */
    private int distance(TreeNode3 u, Version div) {
        int alt = u.getEndOffset() > div.getMinor() ?
            u.getEndOffset() - div.getMinor() :
            div.getMinor() - u.getColumn();

        return alt;
    }

    private void flushPages(TreeNode3 tn) {
        SourceToken pend = (SourceToken) tn.getFirstDeclaration();

        while (pend != null) {
            // && binds tighter than || below. A token either at or past the listener's line
            // anchors it, on its decoration when present. The same token is then retried against
            // the next listener, because continue skips the step to the next token.
            if (current2 != null && (
                pend.getLine() > current2.getMajor() ||
                current2.getMajor() <= pend.getStart()
            )) {
                if (pend.decoration != null) {
                    pend.decoration.addListener(current2);
                } else {
                    pend.addListener(current2);
                }

                index++;

                if (tree.listeners.size() > index) {
                    current2 = (OffsetListener) tree.listeners.get(index);
                    continue;
                }

                current2 = null;

                // With listeners used up but the span still unset, the same token is rechecked for
                // the span.
                if (tree.changed) {
                    continue;
                }

                settle();
                return;
            }

            if (tree.changed) {
                if (
                    pend.getLine() <= model.getMajor() &&
                        model.getMajor() <= pend.getStart() ||
                    pages.isEmpty2() &&
                        pend.getLine() > model.getMajor()
                ) {
                    pend.setSpan(model);
                    tree.changed = false;

                    if (current2 == null) settle();
                }
            }

            pend = (SourceToken) pend.getNextToken();
        }
    }

    /**
     * Seeds or replaces the listener being placed and returns it, so placement starts from any
     * listener the caller chooses.
     */
    static OffsetListener setCurrent(TreeWalker2 y, OffsetListener list) {
        y.current2 = list;
        return list;
    }

    @Override
    public void finish() {
        // If the span was never placed, the most recently stacked page takes it.
        if (pages.isEmpty2() || !tree.changed) return;
        pages.peekLast().setSpan(model);
    }

}
