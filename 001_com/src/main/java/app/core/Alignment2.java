package app.core;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.List;

/**
 * A constant size: a value in one of seven units (the modes), converted to pixels for a component.
 */
public final class Alignment2 implements Font2, Serializable {

    // the units: pixel, point, horizontal and vertical dialog unit, millimetre, centimetre, inch;
    // their labels are hidden like the other strings of this package
    public static final Mode FIRST = new Mode("", "", true, null);
    public static final Mode SECOND = new Mode("", "", true, null);
    public static final Mode THIRD = new Mode("", "", true, null);
    public static final Mode FOURTH = new Mode("", "", true, null);
    public static final Mode FIFTH = new Mode("", "", false, null);
    public static final Mode SIXTH = new Mode("", "", false, null);
    public static final Mode SEVENTH = new Mode("", "", false, null);

    public static final Mode DEFAULT_MODE = FIRST;

    private final double value;

    private final Mode mode;

    public Alignment2(double value, Mode mode) {
        this.value = value;
        this.mode = mode;
    }

    /**
     * Parses a number followed by a unit.
     * @param text the encoded size
     * @param horizontal whether the size is a width, which decides the kind of dialog unit
     */
    static Alignment2 parse(String text, boolean horizontal) {
        int split = 0;
        while (split < text.length() && (Character.isDigit(text.charAt(split)) || text.charAt(split) == '.')) {
            split++;
        }
        Mode mode = Mode.parse(text.substring(split), horizontal);
        double value = Double.parseDouble(text.substring(0, split));
        if (mode.root && value != (int) value) {
            throw new IllegalArgumentException(text);
        }
        return new Alignment2(value, mode);
    }

    /** A size in horizontal dialog units. */
    static Alignment2 fromIndex(int value) {
        return new Alignment2(value, THIRD);
    }

    /** A size in vertical dialog units. */
    static Alignment2 fromCode(int value) {
        return new Alignment2(value, FOURTH);
    }

    /** Converts this size to pixels for the given component. */
    int pixels(Component component) {
        if (mode == FIRST) {
            return (int) Math.round(value);
        } else if (mode == SECOND) {
            return UiDefaults.toScreenInt((int) Math.round(value), component);
        } else if (mode == THIRD) {
            return UiDefaults.toLogicalInt((int) Math.round(value), component);
        } else if (mode == FOURTH) {
            return UiDefaults.toFontInt((int) Math.round(value), component);
        } else if (mode == FIFTH) {
            return UiDefaults.toLogicalSize(value, component);
        } else if (mode == SIXTH) {
            return UiDefaults.toFontSize(value, component);
        }
        return UiDefaults.toScreenSize(value, component);
    }

    @Override
    public int maximumSize(Container container, List<Component> components, ComponentMeasurer minimum,
            ComponentMeasurer preferred, ComponentMeasurer standard) {
        return pixels(container);
    }

    @Override
    public boolean compressible() {
        return false;
    }
}
