/*
 * Runnable that expands row 1 and then row 3 of a JTree; expanding row 1 can change which node is
 * at row 3.
 */
package com.zenbenex;

import javax.swing.JTree;

class TreeExpandTask2 implements Runnable {

	TreeExpandTask2(CheckBoxOwner owner, JTree tree){
		this.owner = owner;
		this.tree = tree;
	}
	 
	public void run() {
		tree.expandRow(1);
		tree.expandRow(3);
	}
	final JTree tree;
	final CheckBoxOwner owner;

}
