/*
 * Striped table that applies GraphicsUtil settings to itself once Swing has configured the scroll
 * pane it is placed in.
 */
package com.zenbenex;

import java.awt.Container;

import javax.swing.table.TableModel;

class ScrollablePanelTable extends StripedTable
{
    final PanelOwner owner;

    ScrollablePanelTable(final PanelOwner owner, final TableModel model)
    {
        super(model);
        this.owner = owner;
    }

    @Override
    protected void configureEnclosingScrollPane()
    {
        // The superclass runs first, so these settings come after the default scroll pane setup.
        super.configureEnclosingScrollPane();
        GraphicsUtil.applyTo((Container) this);
    }
}
