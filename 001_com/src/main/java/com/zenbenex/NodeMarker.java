package com.zenbenex;

import app.core.Node3;

abstract class NodeMarker extends ProcessingVisitor {
	final AbstractProcessor owner;
	private boolean done;
	/** The registry the marking started in and the one it is in now (StateCheckTask). */
	ObjectRegistry registry;
	ObjectRegistry current;
	/** The node the marking is at, and the node whose position a failure tells. */
	TreeNode3 node;
	Node3 position;
	public NodeMarker(AbstractProcessor owner, boolean done) {
		this.owner = owner;
	    this.done = done;
    }
    public void markNode(TreeNode3 node) {
    	int depth = Debug.depth;
    	if (depth == 0) {
    		if (done) return;
    	}
    	node = owner.resolve(node);
    	if (depth == 0) {
	    	if (node == null) return;
    	}
    	if (depth == 0) {
	    	if (node.getType() == 99) return;
    	}
    	node.setAttribute(Attr.marked, Boolean.TRUE);
    }

	static void markNode(NodeMarker marker, TreeNode3 node) {
		marker.markNode(node);
	}

	static ObjectRegistry registryOf(NodeMarker marker) {
		return marker.registry;
	}

	static ObjectRegistry currentRegistry(NodeMarker marker) {
		return marker.current;
	}

	static Node3 positionOf(NodeMarker marker) {
		return marker.position;
	}

	static TreeNode3 nodeOf(NodeMarker marker) {
		return marker.node;
	}

	static void setNode(NodeMarker marker, TreeNode3 node) {
		marker.node = node;
	}
}
