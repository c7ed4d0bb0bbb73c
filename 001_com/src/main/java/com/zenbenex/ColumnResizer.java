/*
 * Splits a table's width evenly among its viewer columns, shrinking each one slightly and taking
 * the vertical scroll bar's width off the last column when that bar is visible.
 */
package com.zenbenex;

import java.util.List;

import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ColumnResizer {

    private final Table table;

    public ColumnResizer(SaveTarget<?> c) {
        this.table = c.getTable();
    }

    public int getPadding() {
        return -1;
    }

    /**
     * With guardFlag at 0, each column gets totalWidth / size minus 2, or minus 4 when there is a
     * single column. For example, 300 pixels over 3 columns with a 17-pixel bar gives 98, 98 and
     * 81. An empty list makes the integer division throw ArithmeticException.
     */
    public void resizeColumns(int totalWidth, List<TableViewerColumn> columns) {
        int regFlag = AbstractTextInputDialog.guardFlag;
        int scrollBarWidth = getScrollBarWidth();
        int width = totalWidth / columns.size();
        int colsize = columns.size();
        for (int i = 0; i < colsize; i++) {
            TableColumn column = columns.get(i).getColumn();
            int fraction = colsize;
            if (regFlag == 0) {
                fraction = colsize > 1 ? 2 : 4;
            }
            int colWidth = width - fraction;
            // only the last column gives room to the vertical scroll bar
            int reserved = i;
            if (regFlag == 0) {
                reserved = i == colsize - 1 ? scrollBarWidth : 0;
            }
            column.setWidth(colWidth - reserved);
            if (regFlag != 0) {
                return;
            }
        }
    }

    /**
     * Returns 0 when the table has no vertical bar or the bar is hidden, otherwise the bar's
     * current width; with guardFlag nonzero it returns 1 or 0 for visibility instead.
     */
    private int getScrollBarWidth() {
        int regFlag = AbstractTextInputDialog.guardFlag;
        int barWidth = 0;
        ScrollBar verticalBar = this.table.getVerticalBar();
        if (regFlag == 0) {
            if (verticalBar == null) {
                return barWidth;
            }
            verticalBar = this.table.getVerticalBar();
        }
        int scrollBarVisible = verticalBar.isVisible() ? 1 : 0;
        if (regFlag != 0) {
            return scrollBarVisible;
        }
        if (scrollBarVisible != 0) {
            barWidth = this.table.getVerticalBar().getSize().x;
        }
        return barWidth;
    }
}
