package com.zenbenex;

import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Collects the nodes of the expanded rows of a tree while it is walked.
 */
class ExpandedNodeCollector extends TreeWalker { 
   
    final JTree tree;
    final List expandedNodes;
    final MainFrame owner;
           
    ExpandedNodeCollector(MainFrame owner, JTree tree, List nodes) {
        this.owner = owner;
        this.tree = tree;
        this.expandedNodes = nodes;
    }
    
    /**
     * If row is expanded, stores its associated node in the list.
     * @param node Currently traversed node.
     * @param row row position of the current node
     */
    @Override
    protected void visit(DefaultMutableTreeNode node, int row) {
        if(tree.isExpanded(row) && TreeFlags.mode ==0) {
            expandedNodes.add(node);
        }
    }
}
