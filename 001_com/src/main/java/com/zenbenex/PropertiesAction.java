package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The popup action of the messages view that shows the properties of the selected message: its file, line,
 * column and text, one a line.
 */
class PropertiesAction extends AbstractAction {
	private final JTree tree;

	PropertiesAction(JTree tree) {
		this.tree = tree;
		setEnabled(tree.getSelectionCount() == 1);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DiagnosticRecord record = (DiagnosticRecord) ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent())
				.getUserObject();
		JOptionPane.showMessageDialog(tree, new Object[] { record.getOrigin(), record.getLevel(), record.getLine(),
				record.getMessage() });
	}
}
