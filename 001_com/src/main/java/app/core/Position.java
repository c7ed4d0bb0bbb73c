package app.core;

/** Column and row specs that the builders use. */
public final class Position {

    /** A column of the preferred width. */
    public static final StyledNode LEADING = new StyledNode(UiDefaults.secondaryFont);

    /** A button column: the preferred width, at least the default button width. */
    public static final StyledNode CENTER = new StyledNode(
            UiDefaults.combine(UiDefaults.secondaryFont, Settings2.getInstance().getHeaderFont(), null));

    /** A button column that grows. */
    public static final StyledNode TRAILING = new StyledNode(StyledNode.QUATERNARY_STYLE, CENTER.size, 1.0);

    public static final StyledNode labelColumn = LEADING;

    public static final StyledNode FIXED = LEADING;

    /** A column that takes free space, its component left at the preferred width. */
    public static final StyledNode GROW = new StyledNode(StyledNode.PRIMARY_STYLE, UiDefaults.secondaryFont, 1.0);

    /** A row of the preferred height. */
    public static final Measure defaultRow = new Measure(UiDefaults.secondaryFont);

    private Position() {
    }
}
