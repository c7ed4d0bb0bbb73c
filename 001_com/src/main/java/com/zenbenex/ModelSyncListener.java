package com.zenbenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Keeps the groups of the groups page ({@link GroupEditorPanel}) in step with its list of groups: a group added to
 * the list gets its default aliases, a group removed from it loses its aliases.
 */
class ModelSyncListener implements TableModelListener {

	final GroupEditorPanel owner;

	ModelSyncListener(GroupEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		Map groups = GroupEditorPanel.getGroupMap(owner);
		TableModel model = (TableModel) event.getSource();
		List listed = new ArrayList();
		for (int row = 0; row < model.getRowCount(); row++) {
			ConstantPair group = (ConstantPair) model.getValueAt(row, 0);
			listed.add(group);
			if (!groups.containsKey(group)) {
				groups.put(group, GroupEditorPanel.modelOf(owner, GroupEditorPanel.itemsOf(owner, group)));
			}
		}
		for (Iterator i = groups.keySet().iterator(); i.hasNext();) {
			if (!listed.contains(i.next())) {
				i.remove();
			}
		}
	}
}
