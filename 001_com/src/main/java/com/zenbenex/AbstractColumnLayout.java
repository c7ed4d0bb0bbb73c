/*
 * Sizes the columns of a composite's single scrollable child by dividing its client width among
 * columns that carry pixel or weight data. Subclasses supply the column count, each column's data
 * and the actual column resizing; setColumnData stores data on each column widget under dataKey.
 * computeSize reports at least the sum of fixed widths and weighted minimums. layout subtracts the
 * table's trim from the client width and hands the rest to distributeWidths, which keeps inLayout
 * true while layoutColumns runs so isInLayout can report it.
 */
package com.zenbenex;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Widget;

/*
 * This class controls the layout of the columns of a Scrollable.  It determines
 * how much space is available to the columns then divides up that
 * space using the layout manager data passed to setColumnData
 */

public abstract class AbstractColumnLayout extends Layout {
    /**
     * Set once in the static block (4, 24 or 3 by platform check) and added through getTrim to
     * pixel columns whose addTrim is true.
     */
    private static int platformTrim;
    /**
     * Set while the columns are being laid out.
     */
    private boolean inLayout = false;

    /**
     * Whether the composite still needs a layout pass after the columns were sized.
     */
    private boolean needsLayout = true;
    /**
     * True when SWT.getPlatform() equals strings[1]; it is assigned after strings in the static
     * block, because it reads them.
     */
    protected static final boolean onPlatform;
    /**
     * A null value under this key marks a widget that has no column data and no listener yet.
     */
    protected static final String dataKey;

    /**
     * Assigns layout data to a column widget, registering the resize listener
     * the first time the widget gets data.
     */
    public void setColumnData(Widget w, ColumnLayoutData data) {
        // The listener is added only when the widget has no data yet, so repeated calls just
        // replace the data; passing null data clears the marker, and the next call adds the
        // listener again.
        if (w.getData(dataKey) == null)
            w.addListener(11, resizeListener);
        w.setData(dataKey, data);
    }

    /**
     * One listener instance, given this layout, is shared by every column widget.
     */
    private Listener resizeListener = new ColumnResizeListener(this);

    /**
     * Both computeColumnSize and distributeWidths read getColumnData for each index from 0 up to
     * this count minus one.
     */
    protected abstract int getColumnCount2(Scrollable scrollable);

    protected abstract ColumnLayoutData getColumnData(Scrollable scrollable, int i);

    /**
     * Receives the width array indexed by column number, as built by distributeWidths.
     */
    protected abstract void layoutColumns(Scrollable scrollable, Rectangle rectangle, int ai[]);

    protected abstract void resetWidget(Widget widget);

    protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
        return computeColumnSize(getScrollable(composite), wHint, hHint);
    }

    protected int getTrim() {
        return platformTrim;
    }

    protected Scrollable getScrollable(Composite composite) {
        // Expects the scrollable to be the composite's first child; other children are ignored,
        // and an empty composite throws ArrayIndexOutOfBoundsException.
        return (Scrollable) composite.getChildren()[0];
    }

    protected void layout(Composite composite, boolean flush) {
        Rectangle area = composite.getClientArea();
        Scrollable table = getScrollable(composite);
        Point preferredSize = table.getSize();
        // offset is the table's trim, so area.width minus offset is the width the columns can
        // share; for example, area 500, table 502 wide with a client width of 498 gives trim 4 and
        // extraWidth 496.
        int offset = computeAvailableWidth(table, preferredSize.x, area);
        int extraWidth = Math.max(0, area.width - offset);
        if (extraWidth > 1) {
            // True when the table is narrower than the area; distributeWidths then resizes the
            // table before laying out the columns, and otherwise after.
            boolean flag = preferredSize.x < area.width;
            distributeWidths(table, extraWidth, area, flag);
        }
        // needsLayout is cleared before composite.layout(), which calls back into this method, so
        // the nested call skips this step and does not recurse again.
        if ((!needsLayout ? 0 : 1) != 0) {
            needsLayout = false;
            composite.layout();
        }
    }

    private static boolean isCurrentPlatform() {
        return strings[1].equals(SWT.getPlatform());
    }

    private Point computeColumnSize(Scrollable table, int wHint, int hHint) {
        Point point = table.computeSize(wHint, hHint);
        int width = 0;
        int n2 = getColumnCount2(table);
        for (int iColumn = 0; iColumn < n2; iColumn++) {
            ColumnLayoutData columnData = getColumnData(table, iColumn);
            if (columnData instanceof ColumnPixelData) {
                ColumnPixelData columnPixelData = (ColumnPixelData) columnData;
                width += columnPixelData.width;
                if (columnPixelData.addTrim)
                    width += getTrim();
            } else if (columnData instanceof ColumnWeightData) {
                width += ((ColumnWeightData) columnData).minimumWidth;
            } else {
                // Any other ColumnLayoutData subclass fails the assertion, with strings[0] as its
                // message.
                Assert.isTrue(false, strings[0]);
            }
        }
        // Only the width can be raised; the height stays as the table computed it. Example: a
        // 100-pixel column with addTrim at trim 24 plus a weighted column with minimum 50 gives
        // 174, which replaces a preferred width of 150.
        if ((width > point.x ? 1 : 0) != 0)
            point.x = width;
        return point;
    }

    /**
     * Determines the width taken up by the trim of the scrollable.
     */
    private int computeAvailableWidth(Scrollable table, int originalWidth,
            Rectangle preferredSize) {
        int i;
        // Returns the trim, not a width: once the table is wider than one pixel, the trim is its
        // width minus its client width; before that it is estimated as twice the border width plus
        // one, so border 2 gives 5.
        if (originalWidth > 1) {
            // Trim taken from the current size of the table
            i = originalWidth - table.getClientArea().width;
            return i;
        } else {
            // Trim estimated from the border width
            i = 2 * table.getBorderWidth();
        }
        return i + 1;
    }

    /**
     * Divides up the space to the columns according to their weight.
     */
    private void distributeWidths(Scrollable table, int width, Rectangle preferredSize,
            boolean fitToWidth) {
        // finalWidth is indexed by column number; the first numWeights entries of finalColumnIds
        // list the weighted columns still sharing space, remainder sums their weights, and
        // remainderIgnoringWeights sums the pixels already committed.
        int realColumnCount = getColumnCount2(table);
        int finalWidth[] = new int[realColumnCount];
        int finalColumnIds[] = new int[realColumnCount];
        int numWeights = 0;
        int remainderIgnoringWeights = 0;
        int remainder = 0;

        // Give fixed column widths first
        for (int i = 0; i < realColumnCount; i++) {
            ColumnLayoutData columnData = getColumnData(table, i);
            if (columnData instanceof ColumnPixelData) {
                ColumnPixelData data = (ColumnPixelData) columnData;
                int pixels = data.width;
                if (data.addTrim)
                    pixels += getTrim();
                finalWidth[i] = pixels;
                remainderIgnoringWeights += pixels;
            } else if (columnData instanceof ColumnWeightData) {
                ColumnWeightData w = (ColumnWeightData) columnData;
                finalColumnIds[numWeights++] = i;
                remainder += w.weight;
            } else {
                Assert.isTrue(false, strings[0]);
            }
        }

        // Determine the remaining widths based on weight
        boolean found = true;
        // Passes repeat until one pins no column, and each pin removes one weighted column, so the
        // loop ends. Example: width 300, fixed 100, weights 1 and 3 with minimum 80: 200*1/4=50
        // pins the first at 80, then 120*3/3=120, giving 100, 80 and 120.
        for (; found;) {
            found = false;
            for (int m = 0; m < numWeights;) {
                int columnId = finalColumnIds[m];
                ColumnWeightData data = (ColumnWeightData) getColumnData(table, columnId);

                int minimumWidth = data.minimumWidth;
                // Integer division truncates, so shares can total a few pixels less than width;
                // with no weight left, the share is 0.
                int weight = (remainder != 0) ? (width - remainderIgnoringWeights) * data.weight
                        / remainder : 0;

                // Check against minimum size and reiterate
                if (weight < minimumWidth) {
                    // Treat column as non-weighted from now on
                    --numWeights;
                    remainder -= data.weight;
                    remainderIgnoringWeights += minimumWidth;
                    finalWidth[columnId] = minimumWidth;
                    // Shifts the later ids left so the active ones stay packed at the front; m is
                    // not advanced, and the break restarts the pass because every remaining share
                    // changes.
                    System.arraycopy(finalColumnIds, m + 1, finalColumnIds, m, numWeights - m);
                    found = true;
                    break;
                } else {
                    finalWidth[columnId] = weight;
                    m++;
                }
            }
        }
        if (fitToWidth) {
            table.setSize(preferredSize.width, preferredSize.height);
        }
        // Only layoutColumns and the following table.update() run with inLayout set; update()
        // makes the table process pending paints while the flag is still true.
        inLayout = true;
        layoutColumns(table, preferredSize, finalWidth);
        table.update();
        inLayout = false;
        if (!fitToWidth) {
            table.setSize(preferredSize.width, preferredSize.height);
        }
    }

    static boolean isInLayout(AbstractColumnLayout col) {
        return col.inLayout;
    }

    static {
        // strings must be filled before onPlatform is computed at the end of this block.
        dataKey = decode("");
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
        // set platform trim
        if (LookAndFeelChecks.isBsd()) {
            platformTrim = 4;
        } else if (LookAndFeelChecks.isWindows()) {
            platformTrim = 24;
        } else {
            platformTrim = 3;
        }
        onPlatform = isCurrentPlatform();
    }

    // reverses the XOR encoding of a string constant
    private static String decode(String str) {
        // XORs each character with a key picked by its index modulo five and interns the result;
        // applying it twice returns the input.
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 1;
                break;

            case 1:
                key = 94;
                break;

            case 2:
                key = 1;
                break;

            case 3:
                key = 28;
                break;

            default:
                key = 114;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * strings[0] is the assertion message for unsupported column data, and strings[1] is compared
     * with the SWT platform name.
     */
    private static final String strings[];
}
