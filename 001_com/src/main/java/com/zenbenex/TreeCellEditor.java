package com.zenbenex;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;

/**
 * The editor of the tree table's tree column. It edits nothing: it hands a mouse event on to the tree, which
 * expands or collapses the row when its handle is clicked.
 */
class TreeCellEditor extends AbstractCellEditor implements TableCellEditor {
	final TreeSource owner;

	TreeCellEditor(TreeSource owner) {
		this.owner = owner;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
		return owner.getTree();
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		if (event instanceof MouseEvent) {
			MouseEvent e = (MouseEvent) event;
			JTree tree = owner.getTree();
			int x = e.getX() - owner.getCellRect(0, owner.columnAtPoint(e.getPoint()), true).x;
			tree.dispatchEvent(new MouseEvent(tree, e.getID(), e.getWhen(), e.getModifiersEx(), x, e.getY(),
					e.getClickCount(), e.isPopupTrigger(), e.getButton()));
		}
		return false;
	}
}
