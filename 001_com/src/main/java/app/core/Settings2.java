package app.core;

/**
 * The sizes of a layout style: button sizes, dialog margins, gaps between components, and the order of buttons.
 */
public abstract class Settings2 {

    /** Returns the style in use. */
    public static Settings2 getInstance() {
        return DefaultTheme.INSTANCE;
    }

    /** The minimum width of a button. */
    public abstract Font2 getHeaderFont();

    /** The minimum height of a button. */
    public abstract Font2 getBodyFont();

    /** The left and right margin of a dialog. */
    public abstract Alignment2 getShadowThickness();

    /** The top and bottom margin of a dialog. */
    public abstract Alignment2 getShadowSize();

    /** The left and right margin of a tabbed dialog. */
    public abstract Alignment2 getLineThickness();

    /** The top and bottom margin of a tabbed dialog. */
    public abstract Alignment2 getLineSize();

    /** The gap between a label and its component. */
    public abstract Alignment2 getShadowColor();

    /** The horizontal gap between related components. */
    public abstract Alignment2 getLinkColor();

    /** The horizontal gap between unrelated components. */
    public abstract Alignment2 getFocusColor();

    /** The vertical gap between related components. */
    public abstract Alignment2 getHoverColor();

    /** The vertical gap between unrelated components. */
    public abstract Alignment2 getErrorColor();

    /** The gap between narrow lines. */
    public abstract Alignment2 getDisabledColor();

    /** The gap between lines. */
    public abstract Alignment2 getSelectionColor();

    /** The gap between paragraphs. */
    public abstract Alignment2 getCaretColor();

    /** The gap above a button bar. */
    public abstract Alignment2 getTitledSize();

    /** Tells whether buttons are placed in the order given (true) or reversed. */
    public abstract boolean isRightToLeft();
}
