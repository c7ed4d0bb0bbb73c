/*
 * Toggles rows in a table whose cell renderer is a JTree: the press point is mapped to a tree row,
 * and TableController performs the toggle. A press inside the check-box strip toggles the row at
 * once, while a press anywhere else on the row needs a previous press within 300 ms. lastClickTime
 * is updated on every press that gets past the enabled check.
 */
package com.zenbenex;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;

class TreeRowClickListener extends MouseAdapter
{

    private long lastClickTime = 0;
    private JTable table;

    public TreeRowClickListener (TableController owner, JTable table)
    {
        super();
        this.owner = owner;
        this.table = table;
    }

    public void mousePressed (MouseEvent e)
    {
        // ignore pressing if the table is disabled.
        if (!table.isEnabled() || Config.flag)
        {
            return;
        }
        int row = table.rowAtPoint(e.getPoint());
        // Presses that add to the selection are left for table selection and never toggle.
        if (row > -1 && !TextEditActions.isAddSelectionClick(e))
        {
            JTree tree = (JTree) table.getCellRenderer(0, 0);
            row = tree.getRowForLocation(e.getX(), e.getY());
            if (row > -1)
            {
                Rectangle rec = TableController.getRowBoundsFor(owner, tree, row);
                // a press on the check box toggles at once, elsewhere on the row a quick second press does
                if (e.getX() >= rec.x && e.getX() <= rec.x + TableController.getCheckBoxFor(owner).getWidth() || e.getWhen() - lastClickTime < 300L)
                {
                    TableController.toggleRowFor(owner, tree, row);
                }
            }
        }
        // The time is recorded even when no row was hit, so a press on empty space followed
        // quickly by a press on a row still counts as a second press.
        lastClickTime = e.getWhen();
    }
    final TableController owner;
}
