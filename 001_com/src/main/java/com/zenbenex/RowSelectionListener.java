/*
 * Passes a tree row selection to a label provider. It finds the path of the selected row, records
 * the node's display name with Telemetry, and calls LabelProvider2.handleSelection.
 */
package com.zenbenex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

class RowSelectionListener implements ListSelectionListener 
{
	/**
	 * Constructor. 
	 */
	RowSelectionListener(final LabelProvider2 listener, final TreeSource host) 
	{
		this.provider = listener;
		this.source = host;
	}
  
	
	/**
	 * Passes the node of the selected row on to the label provider.
	 * @param event
	 */
	@Override
	public void valueChanged(ListSelectionEvent event) 
	{	
		int a = BuildFlags.level;
		
		// With level zero, events that are still adjusting are dropped, so only the settled
		// selection is handled. A count of zero or less means no row is selected.
		int count = event.getValueIsAdjusting() ? 1 : 0;
		
		if (a == 0)
		{
			if (count != 0) return;
			count = source.getSelectedRowCount();
		}
		
		if (count <= 0) return;

		TreePath p = source.getTree().getPathForRow(source.getSelectedRow());
		  
		// Nodes that are not LabeledTreeNode instances, or that have a null item, are skipped.
		if (a == 0 && !(p.getLastPathComponent() instanceof LabeledTreeNode)) return;
		
		LabeledTreeNode treeNode = (LabeledTreeNode) p.getLastPathComponent();
			
		if (a == 0 && treeNode.getItem() == null) return;
	        
		Telemetry.setName(treeNode.getDisplayName());
		LabelProvider2.handleSelection(provider, p);
	}
	
	private final TreeSource source;
	private final LabelProvider2 provider;
}
