package com.zenbenex;

abstract class NodeMarker extends ProcessingVisitor {
	final AbstractProcessor owner;
	private boolean done;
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
}
