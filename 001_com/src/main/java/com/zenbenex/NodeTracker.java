/*
 * Maps marked child nodes to their position inside enclosing container nodes across repeated
 * traversals. While the first process call runs, depth is 0: each type 22–25 node gets a
 * ChildOrder, kept in states and on stack, and each type-129 node with a type-34 child is filed at
 * the head, middle or tail of the innermost order by the owner's isHead and isTail checks. On
 * later runs the same orders are pushed again, and each such node's index is written to sink.
 * finish drops the orders once a run has completed.
 */
package com.zenbenex;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.core.Node3;

class NodeTracker extends ProcessingVisitor {

    final TreeVisitor owner;
    final Map sink;

    /**
     * Counts finished process calls; it rises only after super.process returns, so the first
     * traversal sees 0 and builds orders while later ones read them.
     */
    private int depth;

    /**
     * One ChildOrder per container node, built on the first run and looked up by node on later
     * runs.
     */
    private Map states = new HashMap();

    /**
     * Open containers, innermost first; each new order gets the current top as its parent.
     */
    private LinkedList stack = new LinkedList();

    NodeTracker(TreeVisitor owner, Map sink) {
        this.owner = owner;
        this.sink = sink;
    }

    @Override
    public void process(Node3 node) {
        super.process(node);

        ++this.depth;
    }

    // Освобождает ресурсы
    private void releaseAll() {
        for (ChildOrder order : (Collection<ChildOrder>) states.values()) {
            order.clear();
        }

        states.clear();
    }

    @Override
    protected void finish() {

        if (this.depth > 0) {
            releaseAll();
        }

        // Each push made by a type 22–25 node must be matched by a type-20 pop before finish.
        assert stack.isEmpty();
    }

    @Override
    public void visitNode(Node3 o) {
        TreeNode3 obj = (TreeNode3) o;

        switch (obj.getType()) {
        case 20: {
            // A type-20 node pops the innermost order only if that order belongs to it; otherwise
            // it is ignored. The stack must hold an order here, because getFirst throws on an
            // empty list.
            ChildOrder order = (ChildOrder) stack.getFirst();

            if (!order.isOwnedBy(obj)) {
                return;
            }

            stack.removeFirst();
            return;
        }
        case 22:
        case 23:
        case 24:
        case 25:
            if (depth == 0) {
                ChildOrder order = new ChildOrder(obj,
                    (ChildOrder) (stack.isEmpty() ? null : stack.getFirst()));
                stack.addFirst(order);
                states.put(obj, order);
            } else {
                ChildOrder order = (ChildOrder) states.get(obj);

                stack.addFirst(order);
            }
            return;
        case 129:
            break;
        default:
            return;
        }
        Object find = NodeUtil.findChild(obj, 34);

        if (find == null) {
            return;
        }

        ChildOrder order = (ChildOrder) stack.getFirst();

        if (depth == 0) {
            if (TreeVisitor.isHead(owner, obj)) {
                order.addToHead(obj);
                return;
            } else if (TreeVisitor.isTail(owner, obj)) {
                order.addToTail(obj);
                return;
            } else {
                order.addToMiddle(obj);
                return;
            }
        }

        // indexOf resolves the slot this node was given on the first run.
        int index = order.indexOf(obj);
        sink.put(obj, index);
    }
}
