/*
 * Collects positions from a tree walk and then flags related nodes. visitNode ignores nodes after
 * end and records three things: start, the node at end's type, line and column; current, a target
 * chosen near 0x7f nodes, which also calls markDone; and pending, the furthest node seen. finish,
 * which overrides NodeMarker, marks pending with Attr.marked. It then uses current and start to
 * set Attr.visited on neighbouring nodes, choosing them by parent node type, and clears all three
 * fields. finish dereferences pending, so at least one node must have been visited first.
 */
package com.zenbenex;

import app.core.Node3;

class PathMatcher extends NodeMarker
{
	private TreeNode3 pending;
	private TreeNode3 current;
	private TreeNode3 start;
	final WriteContext context;
	final TreeNode3 end;
	final TreeNode3 pattern;
	final AbstractProcessor owner3;

	PathMatcher(AbstractProcessor owner, boolean useInternal, WriteContext context, TreeNode3 end, TreeNode3 pattern)
	{
		super(owner, useInternal);
		this.owner3 = owner;
		this.context = context;
		this.end = end;
		this.pattern = pattern;
	}

	@Override
	protected void finish()
	{
		pending.setAttribute(Attr.marked, Boolean.TRUE);
		if (this.current != null)
		{
			// A 0x23 node that TreeUtil.matches under the context settings passes the flag to its
			// previous sibling.
			if (this.current.getType() == 0x23 && TreeUtil.matches(this.current, this.context.getSettings()))
				this.current.getPreviousSibling().setAttribute(Attr.visited, Boolean.TRUE);
			else
				this.current.setAttribute(Attr.visited, Boolean.TRUE);
		}
		else if (TreeUtil.isContainer(this.end.getParentNode()))
		{
			// Without a current target, the match for start's parent is taken only when it sits at
			// the same depth as end's parent.
			TreeNode3 doctype = owner3.findMatching(this.start.getParentNode());
			if (doctype != null && TreeUtil.getDepth(doctype) == TreeUtil.getDepth(this.end.getParentNode()))
			{
				doctype.setAttribute(Attr.visited, Boolean.TRUE);
				this.current = doctype;
			}
		}
		if (this.end.getParentNode().getType() != '>')
		{
			// elementNode is start's nearest ancestor of type 0x30 or 0x94 to 0x9f, and it must
			// exist when no closing node is found.
			TreeNode3 elementNode = TreeUtil.findAncestor(this.start, new int[] {0x30, 0x94, 0x95, 0x96, 0x97, 0x98, 0x99, 0x9a, 0x9b, 0x9c, 0x9d, 0x9e, 0x9f});
			markNode(this.start);
			TreeNode3 commentEnd = findClosing(this.start);

			if (commentEnd != null)
			{
				// A closing 0x84 node shifts the flag to the last node found from its previous
				// sibling.
				owner3.findLast(commentEnd.getPreviousSibling()).setAttribute(Attr.visited, Boolean.TRUE);
			}
			else
			{
				switch (elementNode.getParentNode().getType())
				{
					case 0x2c:
					{
						// mark the last child of the parent
						Node3 node = elementNode.getParentNode().getFirstChild();
						// Only the child with no next sibling gets the flag, so the parent's last
						// child is marked.
						while (node != null)
						{
							Node3 brother = node.getNext();
							if (brother == null)
								((TreeNode3)node).setAttribute(Attr.visited, Boolean.TRUE);
							node = node.getNext();
						}
						break;
					}
					case 0x37:
					{
						TreeNode3 innerNode = elementNode;
						// Climbs three parents per step while the node is 0x30, stopping at the
						// first 0x5d next sibling.
						while (innerNode.getType() == 0x30 && elementNode.getParentNode().getType() == 0x37)
						{
							TreeNode3 gNode = (TreeNode3)innerNode.getNextSibling();
							if (gNode != null && gNode.getType() == 0x5d)
							{
								gNode.setAttribute(Attr.visited, Boolean.TRUE);
								break;
							}
							innerNode = innerNode.getParentNode().getParentNode().getParentNode();
						}
						break;
					}
					case 0x3c:
					{
						((TreeNode3)elementNode.getParentNode().getNextSibling()).setAttribute(Attr.visited, Boolean.TRUE);
						break;
					}
					case 0x8c:
					{
						// The old target loses its flag so that the sibling replaces it.
						if (this.current != null)
							this.current.setAttribute(Attr.visited, null);
						((TreeNode3)elementNode.getNextSibling()).setAttribute(Attr.visited, Boolean.TRUE);
						break;
					}
					case 0x8f:
					{
						TreeNode3 result = (TreeNode3)elementNode.getNextSibling();
						if (this.current == null && result.getType() == 0x84)
						{
							result.setAttribute(Attr.visited, Boolean.TRUE);
						}
						break;
					}
					case 0x94:
					case 0x95:
					case 0x96:
					case 0x97:
					case 0x98:
					case 0x99:
					case 0x9a:
					case 0x9b:
					case 0x9c:
					case 0x9d:
					case 0x9e:
					case 0x9f:
					{
						// The parent's next sibling replaces current only when it is type 0x5d or
						// 0x53.
						TreeNode3 gNode = (TreeNode3)elementNode.getParentNode().getNextSibling();
						if (gNode == null)
							break;
						if (gNode.getType() != 0x5d && gNode.getType() != 0x53)
							break;
						if (this.current != null)
							this.current.setAttribute(Attr.visited, null);
						gNode.setAttribute(Attr.visited, Boolean.TRUE);
						break;
					}
					default:
					{
						// Applies only when elementNode itself is type 0x94 to 0x9f and is
						// followed by a 0x53 sibling.
						int type = elementNode.getType();
						if (type < 0x94 || type > 0x9f)
							break;
						TreeNode3 node = (TreeNode3)elementNode.getNextSibling();
						if (node != null && node.getType() == 0x53)
						{
							node.setAttribute(Attr.visited, Boolean.TRUE);
							if (this.current != null)
								this.current.setAttribute(Attr.visited, null);
						}
						break;
					}
				}
			}
		}
		// Cleared so that another walk starts from empty state.
		this.pending = null;
		this.current = null;
		this.start = null;
	}

	/**
	 * Climbs from root, and at each 0x63 ancestor scans the child on root's path within it. For
	 * children [a, X, b:0x84] with X on the path, b is returned. For [a:0x84, X], null is returned
	 * because the 0x84 comes first. An ancestor with no 0x84 among these children passes the
	 * search further up.
	 */
	private TreeNode3 findClosing(TreeNode3 root)
	{
		TreeNode3 elementNode = root;
		for (TreeNode3 node = root.getParentNode(); node != null; elementNode = node, node = node.getParentNode())
		{
			if (node.getType() != 0x63)
				continue;
			// a 0x84 node before the child means there is nothing to close
			for (TreeNode3 found = elementNode; found != null && found != node; found = found.getPreviousSibling())
			{
				if (found.getType() == 0x84)
					return null;
			}
			for (TreeNode3 find = elementNode; find != null; find = (TreeNode3)find.getNextSibling())
			{
				if (find.getType() == 0x84)
					return find;
			}
		}
		return null;
	}

	@Override
	public void visitNode(Node3 ele)
	{
		TreeNode3 node = (TreeNode3)ele;
		if (node.isAfter(this.end))
			return;
		// Nodes are compared by type, line and column rather than by reference.
		if (node.getType() == this.end.getType() && node.getLine() == this.end.getLine() && node.getColumn() == this.end.getColumn())
		{
			this.start = node;
			return;
		}
		if (node.getType() == 0x7f)
		{
			TreeNode3 fl = node.getParentNode();
			if (this.pattern.getType() == fl.getType() && this.pattern.getLine() == fl.getLine() && this.pattern.getColumn() == fl.getColumn())
			{
				this.current = (TreeNode3)node.getNextSibling();
				markDone();
				return;
			}
			TreeNode3 defNode = node.getPreviousSibling();
			if (defNode.getType() == this.end.getType() && defNode.getLine() == this.end.getLine() && defNode.getColumn() == this.end.getColumn()
				&& !AbstractProcessor.isSkipped(this.owner3, fl))
			{
				// When findTarget finds nothing, the 0x7f node itself becomes the target.
				TreeNode3 filterNode = AbstractProcessor.findTarget(this.owner3, fl);
				if (filterNode == null)
					filterNode = node;
				filterNode.setAttribute(Attr.visited, Boolean.TRUE);
				this.current = filterNode;
				markDone();
			}
			else if (defNode.getType() == 0x30)
			{
				this.current = (TreeNode3)node.getNextSibling();
				markDone();
			}
			return;
		}
		// pending only moves forward, so an earlier node never replaces a later one.
		if (this.pending == null || node.isAfter(this.pending))
			this.pending = node;
	}
}
