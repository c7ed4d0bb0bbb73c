package com.zenbenex;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;

/**
 * Ends the edit of a tree table's combo box cell when the combo box's list closes: the chosen value is kept; a list
 * closed without a choice drops the edit.
 */
class PopupEditorListener implements PopupMenuListener {
	final TreeSource owner;
	final TableCellEditor editor;
	final JComboBox comboBox;

	PopupEditorListener(TreeSource owner, TableCellEditor editor, JComboBox comboBox) {
		this.owner = owner;
		this.editor = editor;
		this.comboBox = comboBox;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		comboBox.removePopupMenuListener(this);
		editor.cancelCellEditing();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		comboBox.removePopupMenuListener(this);
		editor.stopCellEditing();
	}
}
