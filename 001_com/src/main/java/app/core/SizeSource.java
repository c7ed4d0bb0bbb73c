package app.core;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

/** Caches the minimum or the preferred sizes of the components that a {@link ButtonLayout} measures. */
final class SizeSource {

    private final boolean minimum;

    private final Map<Component, Dimension> sizes = new HashMap<>();

    SizeSource(boolean minimum) {
        this.minimum = minimum;
    }

    Dimension sizeOf(Component component) {
        return sizes.computeIfAbsent(component, c -> minimum ? c.getMinimumSize() : c.getPreferredSize());
    }

    void clear() {
        sizes.clear();
    }
}
