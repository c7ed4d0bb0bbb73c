package app.core;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.List;

/**
 * A size taken from the components of a column or row: their minimum ({@link UiDefaults#PRIMARY_FONT}),
 * preferred ({@link UiDefaults#secondaryFont}) or default size ({@link UiDefaults#tertiaryFont}: preferred
 * while there is room, else shrinking to the minimum).
 */
public final class Alignment implements Font2, Serializable {

    private static int nextOrdinal = 0;

    final String name;

    private final int ordinal = nextOrdinal++;

    /**
     * @param name the name that a spec uses for this size, or a prefix of it
     * @param unused marks the constructor that UiDefaults calls
     */
    Alignment(String name, Object unused) {
        this.name = name;
    }

    @Override
    public int maximumSize(Container container, List<Component> components, ComponentMeasurer minimum,
            ComponentMeasurer preferred, ComponentMeasurer standard) {
        ComponentMeasurer measure = this == UiDefaults.PRIMARY_FONT ? minimum
                : this == UiDefaults.secondaryFont ? preferred : standard;
        int size = 0;
        for (Component component : components) {
            size = Math.max(size, measure.measure(component));
        }
        return size;
    }

    @Override
    public boolean compressible() {
        return this == UiDefaults.tertiaryFont;
    }

    /** Keeps the size's identity when de-serializing, as Mode does (UiDefaults makes the three in this order). */
    private Object readResolve() {
        return new Alignment[] { UiDefaults.PRIMARY_FONT, UiDefaults.secondaryFont, UiDefaults.tertiaryFont }[ordinal];
    }
}
