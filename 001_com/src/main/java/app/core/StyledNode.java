package app.core;

/** A column spec; its components fill the column unless told otherwise. */
public final class StyledNode extends Base {

    /** Aligns the components to the left. */
    public static final Marker4 PRIMARY_STYLE = FIRST;

    /** Lets the components fill the column. */
    public static final Marker4 QUATERNARY_STYLE = SIXTH;

    public StyledNode(Marker4 alignment, Font2 size, double weight) {
        super(alignment, size, weight);
    }

    public StyledNode(Font2 size) {
        super(QUATERNARY_STYLE, size, 0.0);
    }

    StyledNode(String encoded) {
        super(QUATERNARY_STYLE, encoded);
    }

    @Override
    protected boolean isVariable() {
        return true;
    }
}
