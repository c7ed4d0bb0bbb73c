/*
 * Column layout for an SWT Tree that reads each column's ColumnLayoutData from the column's data
 * under DATA_KEY and writes the computed widths back column by column. Resetting a column stores
 * its current width as pixel data and lays the tree's parent out again.
 */
package com.zenbenex;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.Widget;

public class TreeColumnSizingLayout extends AbstractColumnLayout
{
	/**
	 * One listener instance is shared by every layout of this class and added to each tree it lays
	 * out.
	 */
	private static final TreeExpansionRefresher listener = new TreeExpansionRefresher(null);

	private boolean firstLayout = true;
	
	private static final String DATA_KEY = decode("");

	@Override
	protected int getColumnCount2(Scrollable scrollable)
	{
		return ((Tree) scrollable).getColumnCount();
	}

	@Override
	protected ColumnLayoutData getColumnData(Scrollable scrollable, int i)
	{
		TreeColumn col = ((Tree) scrollable).getColumn(i);
		// Null when nothing has been stored under the key for this column.
		ColumnLayoutData data = (ColumnLayoutData) col.getData(DATA_KEY);
		return data;
	}

	@Override
	protected void layout(Composite composite, boolean flushCache)
	{
		super.layout(composite, flushCache);
		int style = SearchDialog.state;

		// With state zero the listener is attached only on the first layout of each instance, so
		// later layouts do not register it again.
		if (style == 0) {
			if (firstLayout == false)
				return;
			else
				firstLayout = false;
		}

		// the tree listener is added on the first layout
		((Tree) getScrollable(composite)).addTreeListener(listener);
	}

	@Override
	protected void layoutColumns(Scrollable scrollable, Rectangle rectangle, int[] results)
	{
		int FLAG = SearchDialog.state;
		Tree tree = (Tree) scrollable;
		TreeColumn[] tcols = tree.getColumns();

		// Assumes results has no more entries than the tree has columns; entry i sets the width of
		// column i.
		for (int i = 0; i < results.length; i++) {
			TreeColumn tcol = tcols[i];
			tcol.setWidth(results[i]);
			if (FLAG != 0) {
				break;
			}
		}
	}

	@Override
	protected void resetWidget(Widget widget)
	{
		int FLAG = SearchDialog.state;
		
		TreeColumn column = (TreeColumn) widget;
		Tree tree = column.getParent();
		TreeColumn resetTarget;

		if (FLAG == 0) {
			if (onPlatform) {
				resetTarget = tree.getColumn(tree.getColumnCount() - 1);

				if (FLAG == 0) {
					// the last column keeps its layout data
					if (resetTarget == column)
						return;
					resetTarget = column;
				}
			}
			else
				resetTarget = column;

			// A column resized to 120 pixels gets ColumnPixelData(120), keeping that width for
			// later layouts.
			resetTarget.setData(DATA_KEY, new ColumnPixelData(column.getWidth()));
		}
		layout(tree.getParent(), true);
	}

	// Strings are stored masked with a five-value XOR key.
	private static String decode(String text)
	{
		int[] key = { 92, 54, 42, 100, 81 };
		char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length; i++)
			chars[i] ^= key[i % 5];

		return new String(chars).intern();
	}
}
