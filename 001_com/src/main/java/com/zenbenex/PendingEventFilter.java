/*
 * Visitor that attaches pending items, copied from the owner's item list, to tree nodes and
 * records them in owner.stateMap, with one StateHolder per node. How an item matches a node
 * depends on the node type, comparing each item's version major number with the node's line. Every
 * match removes the item from the pending list. Once nothing is pending after a node, the visitor
 * calls markDone.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

import app.core.Node3;

class PendingEventFilter extends ProcessingVisitor {
	public PendingEventFilter(final ModelOwner owner) {
		super();
		this.owner = owner;
		// A copy of the list, so the removals below leave owner.items unchanged.
		pending = new ArrayList(owner.items);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void visitNode(final Node3 item) {
		final TreeNode3 node = (TreeNode3) item;
		switch (item.getType()) {
			// A type 21 node with children claims at most one item: the first whose major number
			// is below the node's line, which is marked state 5.
			case 21:
				if (node.hasChildren()) {
					for(int index1 = 0, finish = pending.size();
						index1 < finish; ++index1)
					{
						final PendingItem evt = (PendingItem) pending.get(index1);
						if (evt.getVersion().getMajor() < item.getLine()) {
							evt.setState(5);
							storeItem(item, evt);
							// The loop breaks right after the removal, so its cached size is never
							// used after it changes.
							pending.remove(index1);
							break;
						}
					}
				}
				break;
			
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 31:
			case 32:
			case 50:
				for(int index2 = 0, extent2 = pending.size();
					index2 < extent2; ++index2)
				{
					final PendingItem evt = (PendingItem) pending.get(index2);
					final Version ver = evt.getVersion();
					// An item on the node's own line, or one that isRelevant ties to the node, is
					// stored and ends the scan.
					if (ver.getMajor() == item.getLine() ||
						isRelevant(
							item,
							evt.getVersion().getMajor()))
					{
						storeItem(item, evt);
						pending.remove(index2);
						break;
					}
					if (node.hasChildren()) {
						final Region region = node.getRegion();
						if (evt.getVersion().getMajor() < item.getLine() &&
							evt.getVersion().getMajor() >= region.getFirst())
						{
							evt.setState(5);
							storeItem(item, evt);
							pending.remove(index2);
							index2--;
							extent2--;
						}
					}
				}
				break;
			
			case 129:
				for(int index3 = 0, extent3 = pending.size();
					index3 < extent3; ++index3)
				{
					final PendingItem evt = (PendingItem) pending.get(index3);
					// A type 129 node stores the first item on its line only if it has a child of
					// type 34; otherwise that item is skipped and the scan continues.
					if (evt.getVersion().getMajor() == item.getLine()) {
						final Node3 anc = NodeUtil.findChild(item, 34);
						if (anc == null) {
							continue;
						}
						storeItem(item, evt);
						pending.remove(index3);
						break;
					}
				}
				break;
			
			default:
				break;
		}
		
		// Checked after every node, so completion is signalled as soon as the last item is placed.
		if (pending.isEmpty()) {
			markDone();
		}
	}

	private void storeItem(Node3 target, final PendingItem item) {
		// Creates the node's StateHolder on first use; later items for the same node are added to
		// the existing holder.
		StateHolder holder = (StateHolder) owner.stateMap.get(target);
		if (holder == null) {
			holder = new StateHolder(target);
			holder.recordEvent(item);
			owner.stateMap.put(target, holder);
			return;
		}
		holder.recordEvent(item);
	}

	/**
	 * Types 50 and 28 never count as relevant; types 26 and 27 compare dest with the line of their
	 * type 35 child, and all other types with their type 34 child.
	 */
	private boolean isRelevant(final Node3 item, final int dest) {
		final int typeid = item.getType();
		if (typeid == 50) {
			return false;
		}
		final int typeid2 = item.getType();
		if (typeid2 == 28) {
			return false;
		}
		final int typeid3 = item.getType();
		final Node3 anc;
		if (typeid3 == 27 || item.getType() == 26) {
			anc = NodeUtil.findChild(item, 35);
		} else {
			anc = NodeUtil.findChild(item, 34);
		}
		final int line = anc.getLine();
		return line == dest;
	}

	final ModelOwner owner;
	private List pending;
}
