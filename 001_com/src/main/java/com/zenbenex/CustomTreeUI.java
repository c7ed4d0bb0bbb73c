package com.zenbenex;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.TreePath;

/**
 * Tree UI that paints no connecting lines, uses its own expand and collapse icons on some
 * look and feels and can stretch path bounds to the width of the tree.
 *
 */
class CustomTreeUI extends BasicTreeUI {
    /** Reference to the managing {@link TreeHost} instance. */
    final TreeHost host;
    /** Lazy-loaded icon representing collapsed state. */
    private Icon collapsedIcon;
    /** Lazy-loaded icon representing expanded state. */
    private Icon expandedIcon;
    /** Repaints the lead row across the tree's width when the tree gains or loses the focus. */
    private final FocusListener focusRepainter = new TreeFocusRepainter(this, null);
    /**
     * Constructor, receiving reference to {@link TreeHost} instance which manages the customized tree UI.
     * 
     * @param host reference to the {@link TreeHost} instance associated with the UI
     */
    CustomTreeUI(TreeHost host) {
        super();
        this.host = host;
    }
    /**
     * Does not paint anything, as the tree UI is meant to render without lines.
     */
    @Override
    protected void paintVerticalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, TreePath path) {
        // no lines in rendering
    }
    /**
     * Does not paint anything, as the tree UI is meant to render without lines.
     */
    @Override
    protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        // no lines in rendering
    }
    /**
     * Retrieves the custom collapsed icon where it applies, else the default one.
     * 
     * @return collapsed icon
     * 
     * @see javax.swing.plaf.basic.BasicTreeUI#getCollapsedIcon()
     */
    @Override
    public Icon getCollapsedIcon() {
        if (Flags.enabled)
            return super.getCollapsedIcon();
        if (isLargeLayout())
            return this.loadCollapsedIcon();
        // other look and feels use the default icon
        return super.getCollapsedIcon();
    }
    /**
     * Retrieves the custom expanded icon where it applies, else the default one.
     * 
     * @return expanded icon
     * 
     * @see javax.swing.plaf.basic.BasicTreeUI#getExpandedIcon()
     */
    @Override
    public Icon getExpandedIcon() {
        if (Flags.enabled)
            return super.getExpandedIcon();
        if (isLargeLayout())
            return this.loadExpandedIcon();
        // other look and feels use the default icon
        return super.getExpandedIcon();
    }
    /**
     * Checks whether one of the look and feel conditions applies for which the custom icons
     * and indents are used.
     * 
     * @return {@code true} if one of the conditions applies
     */
    private boolean isLargeLayout() {
        boolean result = EnvironmentChecks.isQuaternaryFlag();
        if (Flags.enabled)
            return result;
        if (result)
            return true;
        else if (EnvironmentChecks.isPrimaryFlag())
            return true;
        else if (EnvironmentChecks.isTertiaryFlag())
            return true;
        else
            return false;
    }
    /**
     * Loads the collapsed icon on first invocation and retrieves it on later invocations.
     * 
     * @return collapsed icon object
     */
    private Icon loadCollapsedIcon() {
        if (this.collapsedIcon == null)
            this.collapsedIcon = ImageCache.loadIcon(iconPaths[1]); 
        return this.collapsedIcon;
    }
    /**
     * Loads the expanded icon on first invocation and retrieves it on later invocations.
     * 
     * @return expanded icon object
     */
    private Icon loadExpandedIcon() {
        if (this.expandedIcon == null)
            this.expandedIcon = ImageCache.loadIcon(iconPaths[0]); 
        return this.expandedIcon;
    }
    /**
     * Installs the UI and sets the left child indent; the right child indent is set
     * only where the custom layout applies.
     * 
     * @param c reference to the {@link JComponent} instance installing this UI (the JTree instance to be rendered)
     */
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        setLeftChildIndent(10);
        if (Flags.enabled || this.isLargeLayout())
            setRightChildIndent(8);
    }
    @Override
    protected void installListeners() {
        super.installListeners();
        tree.addFocusListener(focusRepainter);
    }

    @Override
    protected void uninstallListeners() {
        tree.removeFocusListener(focusRepainter);
        super.uninstallListeners();
    }

    static JTree treeOf(CustomTreeUI ui) {
        return ui.tree;
    }

    static AbstractLayoutCache layoutCacheOf(CustomTreeUI ui) {
        return ui.treeState;
    }

    /**
     * Retrieves the bounds of the path and potentially stretches it to the component width.
     */
    @Override
    public Rectangle getPathBounds(JTree tree, TreePath path) {
        Rectangle result = super.getPathBounds(tree, path);
        if (!Flags.enabled)
            if (null != result)
                if (host.isFullWidth()) {
                    result.x = 0;
                    result.width = tree.getWidth();
                }
        return result;
    }

    /** Icon references loaded through {@link ImageCache}. */
    private static final String[] iconPaths;

    static {
        final String[] tokens = new String[2];
        int index = 0;
        String word = "";
        int state = -1;
        decode: while (true) {
            final char[] chars = word.toCharArray();
            final int len = chars.length;
            for (int i = 0; i < len; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] = (char) (chars[i] ^ 10);
                        break;
                    case 1:
                        chars[i] = (char) (chars[i] ^ 73);
                        break;
                    case 2:
                        chars[i] = (char) (chars[i] ^ 53);
                        break;
                    case 3:
                        chars[i] = (char) (chars[i] ^ 68);
                        break;
                    default:
                        chars[i] = (char) (chars[i] ^ 19);
                        break;
                }
            }
            switch (state) {
                case 0:
                    tokens[index] = new String(chars).intern();
                    break decode;
                default:
                    tokens[index] = new String(chars).intern();
                    index = 1;
                    word = "";
                    state = 0;
                    break;
            }
        }
        iconPaths = tokens;
    }
}
