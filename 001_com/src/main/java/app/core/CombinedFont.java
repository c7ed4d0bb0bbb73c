/*
 * Bounds the size that a basis Font2 computes. maximumSize asks the basis, raises the result to
 * the lower bound's size, then cuts it to the upper bound's, and consults each bound only when it
 * is non-null. compressible comes from the basis alone.
 */
package app.core;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.List;

/** A size kept between a lower and an upper bound; either bound may be null. */
final class CombinedFont implements Font2, Serializable {

    private final Font2 basis;

    private final Font2 lower;

    private final Font2 upper;

    CombinedFont(Font2 basis, Font2 lower, Font2 upper) {
        this.basis = basis;
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public int maximumSize(Container container, List<Component> components, ComponentMeasurer minimum,
            ComponentMeasurer preferred, ComponentMeasurer standard) {
        int size = basis.maximumSize(container, components, minimum, preferred, standard);
        if (lower != null) {
            size = Math.max(size, lower.maximumSize(container, components, minimum, preferred, standard));
        }
        // The upper bound is applied last, so it wins when the bounds cross: basis 50, lower 80,
        // upper 60 gives max 80, then min 60.
        if (upper != null) {
            size = Math.min(size, upper.maximumSize(container, components, minimum, preferred, standard));
        }
        return size;
    }

    @Override
    public boolean compressible() {
        return basis.compressible();
    }
}
