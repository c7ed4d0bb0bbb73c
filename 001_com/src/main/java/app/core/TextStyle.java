/*
 * Holds a mutable set of text-style settings: several colors, four edge borders, start and end
 * lines, display flags, alpha and dim amounts, a level, a count and a magic value. Plain setters
 * store fields, and the fluent verbs and with* builders call them and return this for chaining.
 * Many builders turn descriptor strings into values through StyleFactory, and the blend* methods
 * merge into the current color through ArrayUtil.combine. The static Flags.check switch changes
 * behaviour: when it is unset, null colors become Annotated.DEFAULT, edges are copied and level
 * must lie in 0..3. Serialization is delegated to ArrayUtil, and readResolve swaps in
 * ArrayUtil.resolve's result.
 */
package app.core;

import com.zenbenex.Flags;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

public final class TextStyle implements Externalizable
{
    /**
     * Starts at a fixed nonzero value; only setMagic writes it, reached through withMagic and
     * clearLevel.
     */
    private int magic = 2097051;

    /**
     * Tri-state: stays null until a setter runs, and clearFlag stores FALSE, so null means never
     * set or setFlag(null).
     */
    private Boolean flag = null;

    /**
     * Null until set; when Flags.check is unset, getEdges and setEdges read exactly indices 0 to
     * 3.
     */
    private Border2[] edges = null;

    private Border2 startLine = null;
    private Border2 endLine = null;
    private Annotated topColor = null;
    private Annotated bottomColor = null;

    /**
     * Color fields start at DEFAULT, and their setters keep them non-null while Flags.check is
     * unset.
     */
    private Annotated normalColor = Annotated.DEFAULT;

    private Annotated hoverColor = Annotated.DEFAULT;

    /**
     * Both are kept within [0, 1] by their setters.
     */
    private float dimAmount = 0.5f;
    private float alpha = 1.0f;

    private int count = 0;

    private int level = 0;

    private boolean underlined = false;
    private boolean enabled = true;
    private boolean animated = false;
    private boolean ellipsized = false;
    private boolean visible = true;
    private boolean clipped = false;
    private boolean selectable = true;

    private Annotated pressedColor = Annotated.DEFAULT;

    private Annotated disabledColor = Annotated.DEFAULT;

    /**
     * Index 0 prefixes the setLevel error message; index 1 is the descriptor that applyDefaults
     * passes for both colors.
     */
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode("") };
    }

    // XORs each character with a five-value rotating key
    private static String decode(final String text) {
        final char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int key;
            switch (i % 5) {
                case 0: key = 110; break;
                case 1: key = 116; break;
                case 2: key = 126; break;
                case 3: key = 3; break;
                default: key = 101; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        // Interning returns the pooled instance, so equal decoded texts share one String.
        return new String(chars).intern();
    }

    public boolean isUnderlined() { return underlined; }

    public void setUnderlined(boolean underlined) { this.underlined = underlined; }

    public final Border2 getStartLine() {
        return startLine;
    }

    public final void setStartLine(Border2 startLine) {
        this.startLine = startLine;
    }

    public final Border2 getEndLine() {
        return endLine;
    }

    public final void setEndLine(Border2 endLine) {
        this.endLine = endLine;
    }

    public final int getCount() { return count; }

    public final void setCount(int count) {
        this.count = count;
    }

    public final boolean isAnimated() { return animated; }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public final boolean isEllipsized() { return ellipsized; }

    public final void setEllipsized(boolean ellipsized) {
        this.ellipsized = ellipsized;
    }

    public final boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Annotated getTopColor() {
        return topColor;
    }

    public final void setTopColor(Annotated topColor) {
        this.topColor = topColor;
    }

    public final Annotated getBottomColor() {
        return bottomColor;
    }

    public final void setBottomColor(Annotated bottomColor) {
        this.bottomColor = bottomColor;
    }

    public final int getLevel() { return level; }

    public final void setLevel(int level) {
        // the upper bound is checked even when Flags.check is set
        if((!Flags.check && level < 0) || level > 3) {
            // The message is the first decoded string followed by the rejected value. Example: 4
            // always throws; -1 throws only when Flags.check is unset; 0 through 3 always pass.
            throw new IllegalArgumentException(strings[0] + level);
        }

        this.level = level;
    }

    public final Border2[] getEdges() {
       // With Flags.check unset, callers get a fresh four-element array, so changing it cannot
       // alter this style. Entries past index 3 are dropped, and an array shorter than four throws
       // ArrayIndexOutOfBoundsException.
       return Flags.check ? this.edges : edges != null ?
               new Border2[] { edges[0], edges[1], edges[2], edges[3] } : null;
    }

    public final void setEdges(Border2[] edges) {
        // Mirrors getEdges: it copies the first four entries when Flags.check is unset, otherwise
        // it keeps the caller's array, so later changes to that array show through.
        if(!Flags.check) {
            edges = edges != null ? new Border2[] {
                    edges[0], edges[1], edges[2], edges[3]
            } : null;
        }

        this.edges = edges;
    }

    public final Boolean getFlag() { return flag;}

    public final void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public final boolean isClipped() { return clipped; }

    public final void setClipped(boolean clipped) { this.clipped = clipped; }

    public final boolean isVisible() { return this.visible; }

    public final void setVisible(boolean visible) { this.visible = visible; }

    public final boolean isSelectable() { return this.selectable; }

    public final void setSelectable(boolean selectable) { this.selectable = selectable; }

    public final int getMagic() { return this.magic; }

    public final void setMagic(int magic) {
        this.magic = magic;
    }

    public final Annotated getPressedColor() { return pressedColor; }

    public final void setPressedColor(Annotated color) {
        // Null becomes DEFAULT only when Flags.check is unset; with it set, null is stored and the
        // getter can return null.
        if(!Flags.check && color == null) {
            color = Annotated.DEFAULT;
        }

        this.pressedColor = color;
    }

    public final Annotated getDisabledColor() { return disabledColor; }

    public final void setDisabledColor(Annotated color) {
        if(!Flags.check && color == null) {
            color = Annotated.DEFAULT;
        }

        this.disabledColor = color;
    }

    public final float getAlpha() { return alpha; }

    public final void setAlpha(float alpha) {
        // Clamps into [0, 1]: 1.5 becomes 1.0 and -0.2 becomes 0.0; NaN passes through, since
        // Math.min and Math.max return NaN for it.
        this.alpha = Math.max(0.0f, Math.min(1.0f, alpha));
    }

    public final float getDimAmount() { return dimAmount; }

    public final void setDimAmount(float amount) {
        this.dimAmount = Math.max(0.0f, Math.min(1.0f, amount));
    }

    public final Annotated getNormalColor() {
        return normalColor;
    }

    public final void setNormalColor(Annotated normalColor) {
        // Same null rule as the pressed and disabled color setters.
        if(!Flags.check && normalColor == null) {
            normalColor = Annotated.DEFAULT;
        }

        this.normalColor = normalColor;
    }

    public final Annotated getHoverColor() {
        return hoverColor;
    }

    public final void setHoverColor(Annotated hoverColor) {
        if(!Flags.check && hoverColor == null) {
            hoverColor = Annotated.DEFAULT;
        }

        this.hoverColor = hoverColor;
    }

    final public TextStyle applyDefaults() {
        // One descriptor serves both colors, so pressed and disabled are parsed from the same
        // text.
        return setColors(strings[1],
                strings[1]
        );
    }

    final public TextStyle setColors(String pressed, String disabled) {
        final boolean check = Flags.check;
        // With Flags.check unset, a null descriptor yields DEFAULT without parsing; otherwise the
        // descriptor is parsed even when null, and the setter then applies its own null rule to
        // the result.
        setPressedColor((check || pressed != null) ? StyleFactory.parseColor(pressed, false, false) : Annotated.DEFAULT);
        setDisabledColor((check || disabled != null) ? StyleFactory.parseColor(disabled, false, false) : Annotated.DEFAULT);

        return this;
    }

    public final TextStyle setDimAndAlpha(float dimAmount, float alpha) {
        setDimAmount(dimAmount);
        setAlpha(alpha);

         return this;
    }

    public final TextStyle clearLevel() {
        // Sets magic, not level, to 0; level keeps its value.
        setMagic(0);
        return this;
    }

    public final TextStyle withMagic(int magic) {
        setMagic(magic);
        return this;
    }

    public final TextStyle underline() {
        setUnderlined(true);
        return this;
    }

    public final TextStyle disable() {
        setEnabled(false);
        return this;
    }

    public final TextStyle enable() {
        setEnabled(true);
        return this;
    }

    public final TextStyle animateAndEllipsize() {
        setAnimated(true);
        setEllipsized(true);
        return this;
    }

    public final TextStyle animate() {
        setAnimated(true);
        return this;
    }

    public final TextStyle ellipsize() {
        setEllipsized(true);
        return this;
    }

    public final TextStyle withFlag(boolean value) {
        // Stores the shared Boolean constants instead of boxing a new value.
        setFlag(value ? Boolean.TRUE : Boolean.FALSE);
        return this;
    }

    public final TextStyle clearFlag() {
        // Stores FALSE, so getFlag afterwards returns FALSE, not null.
        setFlag(Boolean.FALSE);
        return this;
    }

    public final TextStyle hide() {
        setVisible(false);
        return this;
    }

    public final TextStyle show() {
        setVisible(true);
        return this;
    }

    public final TextStyle clip() {
        setClipped(true);
        return this;
    }

    public final TextStyle disableSelection() {
        setSelectable(false);
        return this;
    }

    public final TextStyle withEdges(String factoryDesc) {
        // The descriptor is parsed twice, once with true and once with false; the results
        // alternate, with slots 0 and 2 holding the false result and slots 1 and 3 the true one.
        final Border2 flagged = StyleFactory.parseBorder(factoryDesc, true);
        final Border2 unflagged = StyleFactory.parseBorder(factoryDesc, false);

        // Assigns the field directly and skips the copy in setEdges; the array is new, so no
        // caller holds it.
        this.edges = new Border2[] { unflagged, flagged, unflagged, flagged };
        return this;
    }

    public final TextStyle withEdgeSet(String factoryDesc) {
        // Stored as parseBorders returns it, without a four-entry copy; getEdges later reads its
        // first four entries when Flags.check is unset.
        this.edges = StyleFactory.parseBorders(factoryDesc, true);
        return this;
    }

    public final TextStyle withFourEdges(String a, String b, String c, String d) {
        // Same slot pattern as withEdges: a and c are parsed with false, b and d with true.
        final Border2[] edges = {
                StyleFactory.parseBorder(a, false),
                StyleFactory.parseBorder(b, true),
                StyleFactory.parseBorder(c, false),
                StyleFactory.parseBorder(d, true)
        };

        this.edges = edges;
        return this;
    }

    public final TextStyle withStartLine(String factoryDesc) {
        // The start line is parsed with true and the end line with false; both pass null as the
        // third argument.
        setStartLine(StyleFactory.parseLine(factoryDesc, true, null));
        return this;
    }

    public final TextStyle withEndLine(String factoryDesc) {
        setEndLine(StyleFactory.parseLine(factoryDesc, false, null));
        return this;
    }

    public final TextStyle withLines(String startLine, String endLine) {
        // with Flags.check set, only the end line is applied, guarded by the start line
        if(Flags.check) {
            if(startLine != null) {
                withEndLine(endLine);
            }

            return this;
        }

        // With Flags.check unset, each side is parsed only when its argument is non-null, so
        // passing null keeps the current line.
        if(startLine != null) {
            withStartLine(startLine);
        }

        if(endLine != null) {
            withEndLine(endLine);
        }

        return this;
    }

    public final TextStyle withTopColor(String factoryDesc) {
        // Both colors pass true as the second parseColor argument; top passes true as the third
        // and bottom passes false.
        setTopColor(StyleFactory.parseColor(factoryDesc, true, true));
        return this;
    }

    public final TextStyle withBottomColor(String factoryDesc) {
        setBottomColor(StyleFactory.parseColor(factoryDesc, true, false));
        return this;
    }

    public final TextStyle withTopAndBottomColors(String top, String bottom) {
        // with Flags.check set, only the bottom color is applied, guarded by the top color
        if(Flags.check) {
            if(top != null) {
                withBottomColor(bottom);
            }

            return this;
        }

        // As in withLines, a null argument leaves that color unchanged.
        if(top != null) {
            withTopColor(top);
        }

        if(bottom != null) {
            withBottomColor(bottom);
        }

        return this;
    }

    public final TextStyle withCount(int count) {
        setCount(count);
        return this;
    }

    public final TextStyle withLevel(int level) {
        setLevel(level);
        return this;
    }

    public final TextStyle blendNormalColor(String factoryDesc) {
        // Combines the current normal color with a border parsed from the descriptor, passed as
        // the second combine argument; blendNormalGradient passes it fourth instead. The result
        // goes through setNormalColor, so a null result becomes DEFAULT when Flags.check is unset.
        setNormalColor(ArrayUtil.combine(getNormalColor(), StyleFactory.parseBorder(factoryDesc, true), null, null));
        return this;
    }

    public final TextStyle withNormalColor(String factoryDesc) {
        // Replaces rather than blends, parsing with (false, true), whereas withHoverColor uses
        // (false, false).
        setNormalColor(StyleFactory.parseColor(factoryDesc, false, true));
        return this;
    }

    public final TextStyle blendNormalGradient(String factoryDesc) {
        setNormalColor(ArrayUtil.combine(getNormalColor(), null, null,
                StyleFactory.parseBorder(factoryDesc, true))
        );

        return this;
    }

    public final TextStyle blendHoverColor(String factoryDesc) {
        // The hover blends parse with false where the normal-color blends use true.
        setHoverColor(ArrayUtil.combine(getHoverColor(), StyleFactory.parseBorder(factoryDesc, false), null, null));
        return this;
    }

    public final TextStyle withHoverColor(String factoryDesc) {
        setHoverColor(StyleFactory.parseColor(factoryDesc, false, false));
        return this;
    }

    public final TextStyle blendHoverGradient(String factoryDesc) {
        setHoverColor(ArrayUtil.combine(getHoverColor(), null, null,
                StyleFactory.parseBorder(factoryDesc, false))
        );
        return this;
    }

    private Object readResolve() throws ObjectStreamException {
        // Replaces the deserialized object with whatever ArrayUtil.resolve returns, so readers may
        // receive a different instance from the one readExternal filled.
        return ArrayUtil.resolve(this);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the stored form through ArrayUtil.read and copies it into this instance through
        // ArrayUtil.restore. It runs on an instance made by the implicit no-arg constructor, so
        // the field defaults are already in place.
        ArrayUtil.restore(this, ArrayUtil.read(in));
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes only when the runtime class is exactly TextStyle; otherwise nothing is written.
        if(getClass() == TextStyle.class) {
            ArrayUtil.write(out, this);
        }
    }
}
