package app.core;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Names the cells of a {@link ButtonLayout} that a component takes: its first column and row, how many columns
 * and rows it spans, and optionally its alignment in them. The setters change this object and return it, so one
 * object serves many calls; the layout keeps a copy of it.
 */
public class CellConstraint implements Cloneable {

    public int x = 1;

    public int y = 1;

    public int width = 1;

    public int height = 1;

    /** The horizontal and vertical alignment, or null for that of the column or row. */
    Marker4 alignX;

    Marker4 alignY;

    public CellConstraint() {
    }

    public CellConstraint(int x, int y) {
        at(x, y);
    }

    /**
     * Sets the cells and the alignment.
     * @param alignments the horizontal and the vertical alignment, separated by a comma; missing ones are the
     *            column's or row's
     */
    public CellConstraint at(int x, int y, int width, int height, String alignments) {
        at(x, y, width, height);
        StringTokenizer tokens = new StringTokenizer(alignments.toLowerCase(Locale.ENGLISH), ", ");
        alignX = tokens.hasMoreTokens() ? Marker4.parse(tokens.nextToken(), true) : null;
        alignY = tokens.hasMoreTokens() ? Marker4.parse(tokens.nextToken(), false) : null;
        return this;
    }

    /** Sets the cells; the alignment is that of the column and row. */
    public CellConstraint at(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        alignX = null;
        alignY = null;
        return this;
    }

    public CellConstraint at(int x, int y) {
        return at(x, y, 1, 1);
    }

    public CellConstraint at(int x, int y, String alignments) {
        return at(x, y, 1, 1, alignments);
    }

    public CellConstraint cell(int x, int y) {
        return at(x, y);
    }

    public CellConstraint cellAligned(int x, int y, String alignments) {
        return at(x, y, alignments);
    }

    public CellConstraint create(int x, int y) {
        return at(x, y);
    }

    public CellConstraint create(int x, int y, int width, int height) {
        return at(x, y, width, height);
    }

    public CellConstraint place(int x, int y) {
        return at(x, y);
    }

    public CellConstraint place(int x, int y, String alignments) {
        return at(x, y, alignments);
    }

    public CellConstraint span(int x, int y, int width, int height) {
        return at(x, y, width, height);
    }

    public CellConstraint spanAligned(int x, int y, int width, int height, String alignments) {
        return at(x, y, width, height, alignments);
    }

    public CellConstraint xy(int x, int y) {
        return at(x, y);
    }

    public CellConstraint xywh(int x, int y, int width, int height) {
        return at(x, y, width, height);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
