/*
 * Builds a help viewer component that shows help content on its own or beside a side view holding
 * either a table-of-contents navigator or a grouped index tree. The constructor builds a split
 * pane, a left panel, two holder panels and a view selector, then starts with the content viewer
 * alone and the selector in a holder docked beside it. showInSplit, showInLeftPanel and
 * showNavigator then move the same components between containers, using the rule that a Swing
 * component has only one parent. The navigator and tree panel are built on first request and
 * cached, and their names match the two selector entries so the selector can show which view is
 * active. createWindow wraps the component in a dialog or frame and binds two keyboard shortcuts.
 */
package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.BaseException;
import xml.DefaultXmlParser;
import app.core.Element2;
import xml.XmlParser;
import javax.help.JHelpContentViewer;
import javax.help.JHelpTOCNavigator;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class HelpBrowser extends JComponent {
    private static final String NAVIGATOR_NAME;
    private static final String TREE_NAME;
    /**
     * Supplies the help broker, start id, index URL and TOC URL that the viewer, tree and
     * navigator are built from.
     */
    DecorationController controller;
    /**
     * Built lazily by getTreePanel and reused afterwards, so each window has at most one tree
     * panel.
     */
    private JComponent treePanel;
    JHelpContentViewer contentViewer;
    private JHelpTOCNavigator navigator;
    JPanel leftPanel;
    JSplitPane splitPane;
    ListBackedButton viewSelector;
    /**
     * dividerHolder wraps the split pane's divider inside the left panel, while selectorHolder
     * holds the selector when no split is shown.
     */
    SplitDividerComponent dividerHolder;
    SplitDividerComponent selectorHolder;
    private static final String[] strings;

    static {
        // All decoded names are computed once at class load, and the table indexes below are used
        // throughout the class as component names, layout constraints, keys and labels.
        TREE_NAME = decode("");
        NAVIGATOR_NAME = decode("");
        String[] decoded = new String[15];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        decoded[6] = decode("");
        decoded[7] = decode("");
        decoded[8] = decode("");
        decoded[9] = decode("");
        decoded[10] = decode("");
        decoded[11] = decode("");
        decoded[12] = decode("");
        decoded[13] = decode("");
        decoded[14] = decode("");
        strings = decoded;
    }

    /**
     * XORs every character with a five character key; the first character is always touched.
     */
    private static String decode(String input) {
        char[] b1 = input.toCharArray();
        int charIndex = 0;
        while (charIndex < b1.length) {
            b1[charIndex] = (char) (b1[charIndex] ^ (charIndex % 5 != 0 ? charIndex % 5 != 1 ? charIndex % 5 != 2 ? charIndex % 5 != 3 ? '^' : '\\' : 'w' : ';' : 'l'));
            charIndex++;
        }
        // Interning makes equal decoded strings share one instance, and the result always has the
        // same length as the input.
        return new String(b1).intern();
    }

    private HelpBrowser(DecorationController controller) {
        this.controller = controller;
        initialize();
    }

    /**
     * Navigate the DecorationController's help set to the topic id
     *
     * @param id - HelpSet topic id
     */
    public void navigateTo(String id) {
        // The content viewer always takes the new id, and the navigator is only synced when it
        // exists and is visible.
        contentViewer.setCurrentID(id);
        if (navigator != null && navigator.isVisible()) {
            try {
                navigator.getModel().setCurrentID(javax.help.Map.ID.create(id, controller.getHelpBroker().getHelpSet()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Factory method for creating a help window. With a modal ancestor it is a dialog, else a frame.
     *
     * @param parent - Parent window
     * @return Window decoration
     */
    static Window createWindow(Window parent, DecorationController controller) {
        HelpBrowser helpBrowser = new HelpBrowser(controller);
        // A null parent has no modal ancestor, so it gets a frame. Under AWT modality an
        // application-modal dialog blocks other frames, so a non-modal dialog owned by the parent
        // is used instead while such a dialog is in the owner chain.
        if (hasModalAncestor(parent)) {
            JDialog a = ComponentFactory.createDialog(parent, strings[8], false);
            // The value 2 is the Swing dispose-on-close constant, so closing the window releases
            // it instead of hiding it.
            a.setDefaultCloseOperation(2);
            a.setContentPane(helpBrowser);
            // Shortcuts go on the root pane so they work wherever focus sits inside the window.
            helpBrowser.installShortcuts(a.getRootPane());
            return a;
        }
        JFrame b = new JFrame(strings[8]);
        b.setDefaultCloseOperation(2);
        b.setIconImage(findIcon(parent));
        b.setContentPane(helpBrowser);
        helpBrowser.installShortcuts(b.getRootPane());
        return b;
    }

    /**
     * Determine an Icon from the specified window.
     * <p>
     * If the Window is a JDialog, its owner frame will be asked.
     *
     * @param window - The window to take the icon from
     * @return Best guess at an icon
     */
    private static Image findIcon(Window window) {
        // Only a frame's own icon or a JDialog owner's frame icon is used, and every other case,
        // including a null window, yields null.
        if (window instanceof Frame) {
            Image iconImage = ((Frame) window).getIconImage();
            if (iconImage != null) {
                return iconImage;
            }
            return null;
        }
        if (!(window instanceof JDialog)) {
            return null;
        }
        Window owner = ((JDialog) window).getOwner();
        if (!(owner instanceof Frame)) {
            return null;
        }
        Image iconImage = ((Frame) owner).getIconImage();
        if (iconImage == null) {
            return null;
        }
        return iconImage;
    }

    private static boolean hasModalAncestor(Window window) {
        Window window2 = window;
        // The walk starts at the window itself, so a modal parent counts as its own ancestor.
        while (window2 != null) {
            if ((window2 instanceof Dialog) && ((Dialog) window2).isModal()) {
                return true;
            }
            window2 = window2.getOwner();
        }
        return false;
    }

    static void removeScrollBorders(JComponent jComponent) {
        // Expects at least one child, and only acts when the first child is a scroll pane. It
        // clears the pane's border, its viewport border and the border of the viewed component,
        // which must be a JComponent.
        if (jComponent.getComponent(0) instanceof JScrollPane) {
            JScrollPane d2 = (JScrollPane) jComponent.getComponent(0);
            d2.setBorder(null);
            d2.setViewportBorder(null);
            JComponent scrollPaneComponent = (JComponent) d2.getViewport().getComponent(0);
            scrollPaneComponent.setBorder(null);
        }
    }

    void showInSplit(JComponent component) {
        // This adds the view to the left panel and moves the shared selector out of selectorHolder
        // into the divider holder.
        this.leftPanel.add(component, strings[2]);
        this.dividerHolder.add(this.viewSelector, strings[1]);
        this.splitPane.setLeftComponent(this.leftPanel);
        // The content viewer is reset as the right component because showNavigator and initialize
        // add it straight to this component, which takes it out of the split pane.
        this.splitPane.setRightComponent(this.contentViewer);
        // Selector text follows the component's name, which is one of the two selector entries for
        // the tree panel or the navigator.
        this.viewSelector.setPayload(component.getName());
        putClientProperty(strings[7], null);
        remove(this.contentViewer);
        remove(this.selectorHolder);
        add(this.splitPane, strings[2]);
        revalidate();
        repaint();
        component.requestFocusInWindow();
    }

    void removeHelpComponent(Container container) {
        Component[] components = container.getComponents();
        int length = components.length;
        for (int i = 0; i < length; i++) {
            // Children are matched by identity, and only the first match is removed, since the
            // left panel holds at most one help view next to the divider holder; if neither is
            // present nothing changes.
            if (components[i] == this.treePanel || components[i] == this.navigator) {
                container.remove(i);
                return;
            }
        }
    }

    private JHelpContentViewer createContentViewer() {
        JHelpContentViewer jHelpContentViewer = new JHelpContentViewer(this.controller.getHelpBroker().getHelpSet());
        jHelpContentViewer.setBorder(null);
        jHelpContentViewer.setCurrentID(this.controller.getStartId());
        removeScrollBorders(jHelpContentViewer);
        return jHelpContentViewer;
    }

    /**
     * Matching entries are grouped by the upper-cased first capture group, and a new group starts
     * whenever that key differs from the previous group's. For example, keys a, a, b give groups A
     * with two children and B with one, but a, b, a give three groups A, B, A, so grouping relies
     * on the sorted order placing equal keys together.
     */
    private DefaultTreeModel createTreeModel() {
        List loadEntries = loadEntries();
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
        DefaultTreeModel defaultTreeModel = new DefaultTreeModel(rootNode);
        Matcher matcher = Pattern.compile(strings[0]).matcher("");
        DefaultMutableTreeNode groupNode = null;
        DefaultMutableTreeNode otherNode = new DefaultMutableTreeNode("");
        int size = loadEntries.size();
        for (int i = 0; i < size; i++) {
            NamedItem2 namedItem2 = (NamedItem2) loadEntries.get(i);
            matcher.reset(namedItem2.getName());
            if (matcher.matches()) {
                String upperCase = matcher.group(1).toUpperCase();
                if (groupNode == null) {
                    groupNode = new DefaultMutableTreeNode(upperCase);
                    rootNode.add(groupNode);
                } else if (!upperCase.equals(groupNode.toString())) {
                    groupNode = new DefaultMutableTreeNode(upperCase);
                    rootNode.add(groupNode);
                }
                groupNode.add(new DefaultMutableTreeNode(namedItem2));
            } else {
                // Names that do not match the pattern go into one node with an empty label, which
                // is always appended after all group nodes, even when it has no children.
                otherNode.add(new DefaultMutableTreeNode(namedItem2));
            }
        }
        rootNode.add(otherNode);
        return defaultTreeModel;
    }

    private JTree createTree() {
        JTree jTree = new JTree(createTreeModel());
        jTree.setUI(new TreePanel());
        jTree.setShowsRootHandles(false);
        jTree.setLargeModel(true);
        // The root is hidden, so the group nodes appear as the top level of the tree.
        jTree.setRootVisible(false);
        jTree.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        // Mode 1 is single selection, so at most one entry is selected at a time.
        jTree.getSelectionModel().setSelectionMode(1);
        jTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionSync2(this, jTree));
        return jTree;
    }

    private JPanel createLeftPanel() {
        JPanel panel = new JPanel();
        panel.setUI(new BasicPanelUI());
        panel.setBorder(null);
        panel.setLayout(new BorderLayout());
        return panel;
    }

    private ListBackedButton createViewSelector() {
        List arrayList = new ArrayList();
        // Entry order is navigator first, then tree, matching the names given to the navigator and
        // tree panel.
        arrayList.add(NAVIGATOR_NAME);
        arrayList.add(TREE_NAME);
        ListBackedButton listBackedButton = new ListBackedButton(arrayList);
        listBackedButton.setToolTipText(strings[9]);
        return listBackedButton;
    }

    private JSplitPane createSplitPane(JPanel jPanel) {
        // This also sets the contentViewer field, which initialize relies on right after this
        // call.
        this.contentViewer = createContentViewer();
        // Orientation 1 places the left panel and the content viewer side by side, with the
        // divider starting 160 pixels from the left.
        JSplitPane jSplitPane = new JSplitPane(1, jPanel, this.contentViewer);
        jSplitPane.setUI(new CustomSplitPaneUI());
        jSplitPane.setDividerLocation(160);
        jSplitPane.setOpaque(true);
        jSplitPane.setBackground(Color.WHITE);
        return jSplitPane;
    }

    private SplitDividerComponent createDividerPanel(BasicSplitPaneDivider basicSplitPaneDivider) {
        SplitDividerComponent splitDividerComponent = new SplitDividerComponent(basicSplitPaneDivider);
        splitDividerComponent.setLayout(new BorderLayout());
        return splitDividerComponent;
    }

    private List loadEntries() {
        List arrayList = new ArrayList();
        try {
            XmlParser parseApi = new DefaultXmlParser();
            // The entity resolver is installed before parsing so entity references in the index go
            // through EmptyEntityResolver.
            parseApi.setEntityResolver(new EmptyEntityResolver(this));
            InputStream inputStream = this.controller.getIndexUrl().openStream();
            Iterator iterator = parseApi.parse(inputStream).getRootElement().f(strings[13]).iterator();
            while (iterator.hasNext()) {
                Element2 element = (Element2) iterator.next();
                String name = element.getAttribute(strings[12]);
                String value = element.getAttribute(strings[14]);
                // Elements missing either attribute are skipped instead of producing partial
                // entries.
                if (name != null && value != null) {
                    arrayList.add(new NamedItem2(name, value));
                }
            }
            inputStream.close();
        } catch (IOException e) {
            // On an IO or parse failure the error is printed, and whatever entries were read so
            // far, possibly none, are still sorted and returned, so the tree is built from a
            // shorter list.
            e.printStackTrace();
        } catch (BaseException e2) {
            e2.printStackTrace();
        }
        // Sorting needs NamedItem2 to be comparable, and this order is what createTreeModel's
        // grouping depends on.
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * Later calls return the cached panel, and the name set here is what the selector shows when
     * this panel is displayed.
     */
    JComponent getTreePanel(JHelpContentViewer jHelpContentViewer) {
        if (this.treePanel != null) {
            return this.treePanel;
        }
        JTree createTree = createTree();
        JScrollPane j = new JScrollPane(createTree);
        JPanel treeFocusPanel = new TreeFocusPanel(this, createTree);
        treeFocusPanel.setName(TREE_NAME);
        treeFocusPanel.setLayout(new BorderLayout());
        treeFocusPanel.add(j, strings[2]);
        // Scroll pane borders are cleared so the tree sits flush inside the left panel.
        j.setBorder(null);
        j.setViewportBorder(null);
        this.treePanel = treeFocusPanel;
        return treeFocusPanel;
    }

    JHelpTOCNavigator getNavigator(JHelpContentViewer jHelpContentViewer, String str) {
        if (this.navigator != null) {
            return this.navigator;
        }
        NamedItem3 modelListener = new NamedItem3(this, jHelpContentViewer);
        try {
            // The navigator is only cached once construction succeeds, so a failed attempt is
            // retried on the next call.
            this.navigator = new PatchPanel(this.controller.getHelpBroker().getHelpSet(), strings[11], NAVIGATOR_NAME, this.controller.getTocUrl());
            this.navigator.setName(NAVIGATOR_NAME);
            this.navigator.addHelpModelListener(modelListener);
            // The navigator starts at the id passed in, and ids that cannot be resolved fall into
            // the exception path below.
            this.navigator.getModel().setCurrentID(javax.help.Map.ID.create(str, this.controller.getHelpBroker().getHelpSet()));
            return this.navigator;
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, so callers get no navigator and an
            // exception instead of null.
            throw new UndeclaredThrowableException(e, strings[10]);
        }
    }

    void showNavigator() {
        // This leaves the single-view layout with the content viewer alone and the selector in
        // selectorHolder, undoing showInSplit.
        removeHelpComponent(this.leftPanel);
        this.selectorHolder.add(this.viewSelector, strings[1]);
        remove(this.splitPane);
        // Adding the content viewer here takes it out of the split pane, which is why showInSplit
        // sets it back.
        add(this.contentViewer, strings[2]);
        add(this.selectorHolder, strings[4]);
        putClientProperty(strings[3], Boolean.TRUE);
        revalidate();
        repaint();
        this.contentViewer.requestFocusInWindow();
    }

    private void initialize() {
        setLayout(new BorderLayout());
        this.leftPanel = createLeftPanel();
        this.splitPane = createSplitPane(this.leftPanel);
        // The split pane's child at index 2 is cast to its divider, so this depends on the
        // installed split pane UI's child order.
        this.dividerHolder = createDividerPanel((BasicSplitPaneDivider) this.splitPane.getComponent(2));
        this.leftPanel.add(this.dividerHolder, strings[4]);
        this.selectorHolder = new SplitDividerComponent(null);
        this.selectorHolder.setLayout(new BorderLayout());
        this.viewSelector = createViewSelector();
        this.viewSelector.addItemListener(new RootPanePatch(this));
        this.selectorHolder.add(this.viewSelector, strings[1]);
        // The content viewer is added directly, so the browser starts without the split until a
        // side view is shown.
        add(this.contentViewer, strings[2]);
        add(this.selectorHolder, strings[4]);
        putClientProperty(strings[3], Boolean.TRUE);
    }

    boolean hasMultiplePanels() {
        // The divider holder is always in the left panel, so a count above one means a help view
        // is also present.
        return this.leftPanel.getComponentCount() > 1;
    }

    boolean hasNamedChild(String str, JComponent jComponent) {
        int componentCount = jComponent.getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            // Children without a name never match, and str must not be null.
            if (str.equals(jComponent.getComponent(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private void installShortcuts(JRootPane jRootPane) {
        ActionMap actionMap = jRootPane.getActionMap();
        actionMap.put(strings[6], new ApplyAction(this));
        actionMap.put(strings[5], new NavigatorToggleAction(this));
        // The menu shortcut mask is the platform's usual command modifier, so the bindings follow
        // the platform's convention.
        int c = jRootPane.getToolkit().getMenuShortcutKeyMask();
        // Input map 1 fires when focus is anywhere inside the root pane, and key codes 49 and 50
        // are the 1 and 2 keys.
        InputMap inputMap = jRootPane.getInputMap(1);
        inputMap.put(KeyStroke.getKeyStroke(49, c), strings[5]);
        inputMap.put(KeyStroke.getKeyStroke(50, c), strings[6]);
    }

    void showInLeftPanel(JComponent component) {
        // This swaps the side view inside an existing split without rebuilding the layout,
        // replacing any tree panel or navigator already there.
        removeHelpComponent(this.leftPanel);
        this.leftPanel.add(component);
        this.leftPanel.revalidate();
        this.leftPanel.repaint();
        this.viewSelector.setPayload(component.getName());
        component.requestFocusInWindow();
    }

}
