/*
 * A selection cell renderer that differs only by setting horizontal alignment 4 when it is
 * constructed.
 */
package com.zenbenex;

public class RightAlignedLabel extends SelectionCellRenderer
{
    public RightAlignedLabel() {
        this.setHorizontalAlignment(4);
    }
}
