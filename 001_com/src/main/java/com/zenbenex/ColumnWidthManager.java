/*
 * Sizes the columns of a SaveTarget's table viewer from measured text. A constructor measures with
 * a GC on the viewer's shell. Column 0 fits the widest item string and each later column fits its
 * column property text. Columns from index 1 on get their widths at once, while resizeColumns
 * later sets only column 0, which takes whatever width the others leave.
 */
package com.zenbenex;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.graphics.GC;

public class ColumnWidthManager extends ColumnResizer {
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            the parent
	 */
	public ColumnWidthManager(final SaveTarget<?> parent) {
		super(parent);
		final int flag = LayoutFlags.flag;
		final GC gc = new GC(parent.getControl().getShell());
		columnWidths = computeColumnWidths(parent, parent.getViewer()
				.getColumnProperties(), gc);
		for (int i = 0; i < columnWidths.length; i++) {
			totalWidth += columnWidths[i];
			if (flag != 0)
				return;
		}
		applyColumnWidths(parent);
		gc.dispose();
	}

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            the parent
	 * @param columnIndex
	 *            index of the column property by which every column is
	 *            sized.
	 */
	public ColumnWidthManager(final SaveTarget<?> parent, final int columnIndex) {
		super(parent);
		int flag = LayoutFlags.flag;
		final GC gc = new GC(parent.getControl().getShell());
		final Object[] savedProperties = parent.getViewer()
				.getColumnProperties();
		// Every slot is overwritten with the property at columnIndex, so all later columns are
		// measured by that one text; e.g. properties {Name, Size, Modified} with columnIndex 2 all
		// become Modified. columnIndex must lie inside the array.
		final Object[] newProperties = new Object[savedProperties.length];
		System.arraycopy(savedProperties, 0, newProperties, 0,
				newProperties.length);
		Arrays.fill(newProperties, savedProperties[columnIndex]);
		columnWidths = computeColumnWidths(parent, newProperties, gc);
		boolean sized = true;
		for (int i = 0; i < columnWidths.length; i++) {
			totalWidth += columnWidths[i];
			if (flag != 0) {
				sized = false;
				break;
			}
		}
		if (sized) {
			applyColumnWidths(parent);
			gc.dispose();
		}
		if (SaveTarget.flag != 0) {
			flag++;
			LayoutFlags.flag = flag;
		}
	}

	/**
	 * Sum of all measured widths, column 0 included; getPadding returns it.
	 */
	private int totalWidth;

	private final int[] columnWidths;

	@Override
	public int getPadding() {
		return totalWidth;
	}

	@Override
	public void resizeColumns(final int newWidth,
			final List<TableViewerColumn> columns) {
		// Example with widths {108, 60, 74} (total 242): a newWidth of 200 keeps column 0 at 108,
		// while 400 gives 400 - 134 - 4 = 262.
		columns.get(0).getColumn()
				.setWidth(LayoutFlags.flag != 0 ?
						newWidth
								- totalWidth :
						(newWidth <= totalWidth ? columnWidths[0]
								: newWidth - sumColumnWidthsExceptFirst()
										- 4));
	}

	private int maxItemWidth(final SaveTarget<?> parent, final GC gc) {
		final int flag = LayoutFlags.flag;
		// Pixel width of the widest item string; 0 with no items, which leaves column 0 only 8
		// pixels wide.
		int r = 0;
		for (final Object o : parent.getItems()) {
			final int w = gc.stringExtent(o.toString()).x;
			if (flag != 0)
				return w;
			if (w > r)
				r = w;
		}
		return r;
	}

	private int sumColumnWidthsExceptFirst() {
		final int flag = LayoutFlags.flag;
		int n = 0;
		for (int i = 1; i < columnWidths.length; i++) {
			n = n + columnWidths[i];
			if (flag != 0)
				break;
		}
		return n;
	}

	private int[] computeColumnWidths(final SaveTarget<?> parent,
			final Object[] columnProperties, final GC gc) {
		final int flag = LayoutFlags.flag;
		final int[] widths = new int[columnProperties.length];
		// Column 0 gets item width plus 8 pixels and the others their property text plus 14; an
		// empty properties array fails at this index.
		widths[0] = maxItemWidth(parent, gc) + 8;
		for (int i = 1; i < columnProperties.length;
				i++) {
			if (flag != 0)
				break;
			widths[i] = gc.stringExtent(columnProperties[i].toString()).x
					+ 14;
		}
		return widths;
	}

	private void applyColumnWidths(final SaveTarget<?> parent) {
		final int flag = LayoutFlags.flag;
		final List<TableViewerColumn> columns = parent.getColumns();
		for (int i = 1; i < columnWidths.length; i++) {
			columns.get(i).getColumn().setWidth(columnWidths[i]);
			if (flag != 0)
				break;
		}
	}
}
