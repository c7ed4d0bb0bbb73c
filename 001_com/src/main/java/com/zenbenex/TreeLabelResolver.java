/*
 * Supplies tooltip text for the owner's tree: it maps a mouse event's location to a row, takes the
 * tree node on that row and returns the label of the TreeItem stored as its user object. A null
 * event, an event that is not a mouse event, or a point outside every row gives null.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
	Tooltip provider returning the label of the tree row under the mouse.
*/
class TreeLabelResolver implements TooltipProvider
{
	/** Outer class instance. */
	final TableModelHandler owner;
	
	/**
		Constructor used by outer class.
		
		@param	table	outer class instance
	*/
	TreeLabelResolver( TableModelHandler table )
	{
		this.owner = table;
	}
	
	@Override public String getToolTipText( JComponent component, AWTEvent event )
	{
		int stop = BuildFlags.enabled;
		AWTEvent actevt = event;
		// When BuildFlags.enabled is nonzero, every check below is bypassed.
		if ( ( stop != 0 ) || ( actevt != null ) )
		{
			if ( ( stop != 0 ) || ( event instanceof MouseEvent ) )
			{
				MouseEvent mevt = (MouseEvent) actevt;
				int row = TableModelHandler.getTree( this.owner ).rowAtPoint( mevt.getPoint() );
				// Only rows from 0 to rowCount minus one go on; any other value, such as -1,
				// yields null.
				if ( ( stop != 0 ) || ( ( row > (-1) ) && ( row < TableModelHandler.getTree( this.owner ).getRowCount() ) ) )
				{
					TreePath path = TableModelHandler.getTree( this.owner ).getTree().getPathForRow( row );
					if ( ( stop != 0 ) || ( path != null ) )
					{
						Object tnobj = path.getLastPathComponent();
						DefaultMutableTreeNode tnode = (DefaultMutableTreeNode) tnobj;
						// The node's user object must be a TreeItem for the cast to succeed.
						TreeItem titem = (TreeItem) tnode.getUserObject();
						return titem.getLabel();
					}
				}
			}
		}
		return null;
	}
}
