/*
 * JFace label provider that labels each element with the toString of its Swing tree node. An
 * element that is not a DefaultMutableTreeNode causes a ClassCastException, and a null element
 * causes a NullPointerException.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

import org.eclipse.jface.viewers.LabelProvider;

public class TreeNodeLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return ((DefaultMutableTreeNode) element).toString();
	}

}
