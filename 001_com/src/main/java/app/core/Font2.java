package app.core;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

/**
 * A size of a column or a row: a constant, the minimum, preferred or default size of the components in it,
 * or a bounded combination of these.
 */
public interface Font2 {

    /**
     * Returns the size in pixels that the components of one column or row ask for.
     * @param container the laid out container
     * @param components the components that lie in this column or row alone
     * @param minimum measures a component's minimum size
     * @param preferred measures a component's preferred size
     * @param standard the measure used for the default size
     */
    int maximumSize(Container container, List<Component> components, ComponentMeasurer minimum,
            ComponentMeasurer preferred, ComponentMeasurer standard);

    /** Tells whether the size may shrink below the preferred size when space is short. */
    boolean compressible();
}
