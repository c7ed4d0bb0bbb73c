package app.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Lays out components in a grid of columns and rows. Each column and row has a spec (a {@link StyledNode} or a
 * {@link Measure}) that gives its size, its resize weight and the default alignment of its components; each
 * component takes the cells that its {@link CellConstraint} names. Columns of one group get the same width.
 */
public final class ButtonLayout implements LayoutManager2 {

    private final List<Base> columns = new ArrayList<>();

    private final List<Base> rows = new ArrayList<>();

    /** The 1-based indices of the columns that share one width. */
    private final List<Integer> group = new ArrayList<>();

    private final Map<Component, CellConstraint> cells = new HashMap<>();

    private final SizeSource minimumSizes = new SizeSource(true);

    private final SizeSource preferredSizes = new SizeSource(false);

    private final ComponentMeasurer minimumWidth = new ComponentWidthMeasure(minimumSizes);

    private final ComponentMeasurer preferredWidth = new ComponentWidthMeasure(preferredSizes);

    private final ComponentMeasurer minimumHeight = c -> minimumSizes.sizeOf(c).height;

    private final ComponentMeasurer preferredHeight = c -> preferredSizes.sizeOf(c).height;

    public ButtonLayout(StyledNode[] columns, Measure[] rows) {
        this.columns.addAll(Arrays.asList(columns));
        this.rows.addAll(Arrays.asList(rows));
    }

    /** Builds the layout from comma-separated column and row specs. */
    public ButtonLayout(String columns, String rows) {
        for (StringTokenizer specs = new StringTokenizer(columns, ","); specs.hasMoreTokens();) {
            this.columns.add(new StyledNode(specs.nextToken()));
        }
        for (StringTokenizer specs = new StringTokenizer(rows, ","); specs.hasMoreTokens();) {
            this.rows.add(new Measure(specs.nextToken()));
        }
    }

    public int getColumnCount() {
        return columns.size();
    }

    /** Returns the spec of a column (1-based). */
    public Base getSlot(int column) {
        return columns.get(column - 1);
    }

    public void setColumnSpec(int column, Base spec) {
        columns.set(column - 1, spec);
    }

    /** Appends a column. */
    public void append(Base spec) {
        columns.add(spec);
    }

    /** Adds a column (1-based) to the group of columns that share one width. */
    public void append(int column) {
        group.add(column);
    }

    /** Inserts a column before the given one (1-based); the components from there on move right. */
    public void insertColumn(int column, Base spec) {
        columns.add(column - 1, spec);
        shift(column, 1);
    }

    /** Removes a column (1-based) in which no component starts; the components right of it move left. */
    public void removeColumn(int column) {
        columns.remove(column - 1);
        shift(column, -1);
    }

    private void shift(int column, int offset) {
        for (CellConstraint cell : cells.values()) {
            if (cell.x == column && offset < 0) {
                throw new IllegalStateException(String.valueOf(column));
            } else if (cell.x >= column) {
                cell.x += offset;
            } else if (cell.x + cell.width > column) {
                cell.width += offset;
            }
        }
        group.replaceAll(index -> index >= column ? index + offset : index);
    }

    @Override
    public void addLayoutComponent(Component component, Object constraints) {
        CellConstraint cell = (CellConstraint) ((CellConstraint) constraints).clone();
        if (cell.x < 1 || cell.y < 1) {
            throw new IndexOutOfBoundsException(cell.x + ", " + cell.y);
        }
        // The callers' specs are hidden strings and may be blank: a cell past the given columns or rows adds
        // columns and rows of the default size, so that it still has a place.
        while (columns.size() < cell.x + cell.width - 1) {
            columns.add(defaultSize(new StyledNode("")));
        }
        while (rows.size() < cell.y + cell.height - 1) {
            rows.add(defaultSize(new Measure("")));
        }
        cells.put(component, cell);
    }

    private static Base defaultSize(Base spec) {
        spec.setValue(UiDefaults.tertiaryFont);
        return spec;
    }

    @Override
    public void addLayoutComponent(String name, Component component) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeLayoutComponent(Component component) {
        cells.remove(component);
    }

    @Override
    public void invalidateLayout(Container target) {
        minimumSizes.clear();
        preferredSizes.clear();
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, minimumWidth, minimumHeight);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, preferredWidth, preferredHeight);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int[] x = origins(parent, true, parent.getWidth() - insets.left - insets.right, insets.left);
            int[] y = origins(parent, false, parent.getHeight() - insets.top - insets.bottom, insets.top);
            for (Map.Entry<Component, CellConstraint> entry : cells.entrySet()) {
                Component component = entry.getKey();
                CellConstraint cell = entry.getValue();
                int[] across = place(component, cell.alignX, cell.width == 1 ? columns.get(cell.x - 1) : null,
                        x[cell.x - 1], x[cell.x - 1 + cell.width], minimumWidth, preferredWidth);
                int[] down = place(component, cell.alignY, cell.height == 1 ? rows.get(cell.y - 1) : null,
                        y[cell.y - 1], y[cell.y - 1 + cell.height], minimumHeight, preferredHeight);
                component.setBounds(across[0], down[0], across[1], down[1]);
            }
        }
    }

    /** Returns the position and the extent of a component in cells from start to end. */
    private static int[] place(Component component, Marker4 alignment, Base spec, int start, int end,
            ComponentMeasurer minimum, ComponentMeasurer preferred) {
        int cell = end - start;
        if (alignment == null) {
            alignment = spec == null ? Base.SIXTH : spec.alignment;
        }
        if (alignment == Base.SIXTH) {
            return new int[] { start, cell };
        }
        int size = spec != null && spec.size == UiDefaults.PRIMARY_FONT ? minimum.measure(component)
                : spec == null || spec.size == UiDefaults.secondaryFont ? preferred.measure(component)
                : Math.min(cell, preferred.measure(component));
        if (alignment == Base.SECOND || alignment == Base.FOURTH) {
            return new int[] { end - size, size };
        }
        return new int[] { alignment == Base.FIFTH ? start + (cell - size) / 2 : start, size };
    }

    private Dimension layoutSize(Container parent, ComponentMeasurer width, ComponentMeasurer height) {
        synchronized (parent.getTreeLock()) {
            int[] x = origins(sizes(parent, true, width), 0);
            int[] y = origins(sizes(parent, false, height), 0);
            int totalWidth = x[x.length - 1];
            int totalHeight = y[y.length - 1];
            // a component spanning a growing column or row may ask for more than its cells have
            for (Map.Entry<Component, CellConstraint> entry : cells.entrySet()) {
                CellConstraint cell = entry.getValue();
                if (!entry.getKey().isVisible()) {
                    continue;
                }
                if (cell.width > 1 && grows(columns, cell.x, cell.width)) {
                    totalWidth = Math.max(totalWidth, x[x.length - 1] - (x[cell.x - 1 + cell.width] - x[cell.x - 1])
                            + width.measure(entry.getKey()));
                }
                if (cell.height > 1 && grows(rows, cell.y, cell.height)) {
                    totalHeight = Math.max(totalHeight, y[y.length - 1] - (y[cell.y - 1 + cell.height] - y[cell.y - 1])
                            + height.measure(entry.getKey()));
                }
            }
            Insets insets = parent.getInsets();
            return new Dimension(totalWidth + insets.left + insets.right, totalHeight + insets.top + insets.bottom);
        }
    }

    private static boolean grows(List<Base> specs, int first, int count) {
        for (int i = first - 1; i < first - 1 + count; i++) {
            if (specs.get(i).weight > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the sizes of the columns or rows that their visible components of a single column or row ask for;
     * grouped columns get the widest width of their group.
     */
    private int[] sizes(Container parent, boolean horizontal, ComponentMeasurer measure) {
        List<Base> specs = horizontal ? columns : rows;
        int[] sizes = new int[specs.size()];
        for (int i = 0; i < sizes.length; i++) {
            List<Component> components = new ArrayList<>();
            for (Map.Entry<Component, CellConstraint> entry : cells.entrySet()) {
                CellConstraint cell = entry.getValue();
                if (entry.getKey().isVisible() && (horizontal ? cell.x == i + 1 && cell.width == 1
                        : cell.y == i + 1 && cell.height == 1)) {
                    components.add(entry.getKey());
                }
            }
            sizes[i] = specs.get(i).size.maximumSize(parent, components, horizontal ? minimumWidth : minimumHeight,
                    horizontal ? preferredWidth : preferredHeight, measure);
        }
        if (horizontal && !group.isEmpty()) {
            int widest = 0;
            for (int column : group) {
                widest = Math.max(widest, sizes[column - 1]);
            }
            for (int column : group) {
                sizes[column - 1] = widest;
            }
        }
        return sizes;
    }

    /**
     * Returns the origins of the columns or rows, and their end, in the given space: the preferred sizes, shrunk
     * toward the minimum sizes where the space is short, and the free space shared out by resize weight.
     */
    private int[] origins(Container parent, boolean horizontal, int space, int offset) {
        List<Base> specs = horizontal ? columns : rows;
        int[] minimum = sizes(parent, horizontal, horizontal ? minimumWidth : minimumHeight);
        int[] sizes = sizes(parent, horizontal, horizontal ? preferredWidth : preferredHeight);
        int minimumTotal = sum(minimum);
        int preferredTotal = sum(sizes);
        if (space < minimumTotal) {
            sizes = minimum;
        } else if (space < preferredTotal) {
            double factor = (double) (preferredTotal - space) / (preferredTotal - minimumTotal);
            for (int i = 0; i < sizes.length; i++) {
                if (specs.get(i).size.compressible()) {
                    sizes[i] -= (int) Math.round((sizes[i] - minimum[i]) * factor);
                }
            }
        }
        double weights = 0;
        for (Base spec : specs) {
            weights += spec.weight;
        }
        int free = space - sum(sizes);
        if (free > 0 && weights > 0) {
            double rest = 0;
            for (int i = 0; i < sizes.length; i++) {
                double extra = free * specs.get(i).weight / weights + rest;
                int rounded = (int) Math.round(extra);
                sizes[i] += rounded;
                rest = extra - rounded;
            }
        }
        return origins(sizes, offset);
    }

    private static int[] origins(int[] sizes, int offset) {
        int[] origins = new int[sizes.length + 1];
        origins[0] = offset;
        for (int i = 0; i < sizes.length; i++) {
            origins[i + 1] = origins[i] + sizes[i];
        }
        return origins;
    }

    private static int sum(int[] sizes) {
        int sum = 0;
        for (int size : sizes) {
            sum += size;
        }
        return sum;
    }
}
