/*
 * Supplies one shared Settings2 whose getters each return a value fixed at class initialization
 * from UiDefaults. Nothing can change afterwards: the constructor is private, the fields are
 * static and final, and every getter only returns its field, so all users of INSTANCE see the same
 * objects.
 */
package app.core;

/**
 * Shared settings instance that returns fixed default values.
 */
final class DefaultTheme extends Settings2 {

    /** Shared instance. */
    static final DefaultTheme INSTANCE = new DefaultTheme();

    /**
     * Static fields are assigned in textual order, so INSTANCE exists before these are set; a
     * getter called during class initialization would return null, while after it each returns the
     * value assigned here.
     */
    private static final Font2    headerFont     = UiDefaults.unitByIndex(40);
    private static final Font2    bodyFont       = UiDefaults.unitByCode(14);

    private static final Alignment2 headerColor    = UiDefaults.sevenUnit;
    private static final Alignment2 bodyColor      = UiDefaults.sevenCode;
    private static final Alignment2 borderColor    = UiDefaults.fourUnit;
    private static final Alignment2 accentColor    = UiDefaults.fourCode;
    private static final Alignment2 shadowColor    = UiDefaults.threeUnit;
    /**
     * Several fields share one UiDefaults value; for example, linkColor and borderColor both hold
     * fourUnit, so their getters return the same object.
     */
    private static final Alignment2 linkColor      = UiDefaults.fourUnit;
    private static final Alignment2 focusColor     = UiDefaults.sevenUnit;
    private static final Alignment2 hoverColor     = UiDefaults.fourCode;
    private static final Alignment2 errorColor     = UiDefaults.sevenCode;
    private static final Alignment2 disabledColor  = UiDefaults.twoCode;
    private static final Alignment2 selectionColor = UiDefaults.threeCode;
    private static final Alignment2 caretColor     = UiDefaults.nineCode;
    private static final Alignment2 backgroundColor= UiDefaults.fiveCode;

    /**
     * Private so that INSTANCE stays the only instance; it sets nothing because all state is
     * static.
     */
    private DefaultTheme() {

    }

    @Override
    public Font2 getHeaderFont() {
        return headerFont;
    }

    @Override
    public Font2 getBodyFont() {
        return bodyFont;
    }

    @Override
    public Alignment2 getShadowThickness() {
        return headerColor;
    }

    @Override
    public Alignment2 getShadowSize() {
        return bodyColor;
    }

    @Override
    public Alignment2 getLineThickness() {
        return borderColor;
    }

    @Override
    public Alignment2 getLineSize() {
        return accentColor;
    }

    @Override
    public Alignment2 getShadowColor() {
        return shadowColor;
    }

    @Override
    public Alignment2 getLinkColor() {
        return linkColor;
    }

    @Override
    public Alignment2 getHoverColor() {
        return hoverColor;
    }

    @Override
    public Alignment2 getFocusColor() {
        return focusColor;
    }

    @Override
    public Alignment2 getErrorColor() {
        return errorColor;
    }

    @Override
    public Alignment2 getDisabledColor() {
        return disabledColor;
    }

    @Override
    public Alignment2 getSelectionColor() {
        return selectionColor;
    }

    @Override
    public Alignment2 getCaretColor() {
        return caretColor;
    }

    @Override
    public Alignment2 getTitledSize() {
        return backgroundColor;
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    public boolean isRightToLeft() {
        return true;
    }
}
