/*
 * Builds a panel that hosts an ExportPanel and a Controller, and mounts it in a new JDialog, a new
 * JFrame or an existing Frame through three static factories. The dialog and frame factories load
 * stored window bounds once from a file in the settings directory and use them to place the window
 * and the controller, or to lay them side by side when nothing is stored. While the panel is
 * displayable it keeps two toolkit-wide key listeners, added in addNotify and removed in
 * removeNotify. refreshTree rebuilds the explorer tree while keeping its selection and expanded
 * nodes.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.core.ButtonLayout;
import app.core.CellConstraint;

public class MainFrame extends BaseWindow {
    /**
     * Held in a field so removeNotify can remove the same instance that addNotify registered on
     * the window ancestor's toolkit.
     */
    private AWTEventListener eventListener;
    /** The developer keys (ShortcutKeyListener): pack the active window, the tour of the pages. */
    private AWTEventListener shortcutListener;
    /**
     * Assigned only on the BuildFlags.state == 0 path of the constructor.
     */
    private ItemSink settings;
    private Controller controller;
    private ExportPanel model;
    private static final String bundleName;
    private static final String mainBoundsKey;
    private static final String dialogBoundsKey;
    /**
     * Filled with eleven entries by the static block: index 0 is the layout constraint passed with
     * add, 1 the bundle key of the dialog title, 5 the bounds file name, and 4 and 3 the key and
     * default value of the prompt flag.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[11];
        dialogBoundsKey = decode("");
        mainBoundsKey = decode("");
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
        strings = decoded;
        bundleName = Messages.class.getName();
    }

    // XOR-decodes an embedded string with a five-value rolling key
    private static String decode(String encoded) {
        // Keys repeat every five characters, so index 5 uses 11 again; as an example, a char of
        // value 65 at index 0 becomes 65 ^ 11 = 74, and applying the method twice returns the
        // input.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning makes equal decoded strings the same instance.
        return new String(chars).intern();
    }

    /**
     * With BuildFlags.state == 0, settings are stored and initPlugin runs only for a dialog or a
     * JFrame owner; otherwise initPlugin always runs and settings stay unset. initComponents
     * always runs last, with the owner.
     */
    private MainFrame(Window owner, boolean isDialog, ItemSink settings) {
        if (BuildFlags.state == 0) {
            this.settings = settings;

            if (isDialog || owner instanceof JFrame) {
                initPlugin();
            }

        } else {
            initPlugin();
        }

        initComponents(owner);
    }

    public static JDialog createDialog(Window owner, boolean isDialog, ItemSink settings) {
        // The four values fill placeholders {0} to {3} of the localized title format.
        Object[] params = new Object[] { InstanceHolder.getInstance(), InstanceHolder.getInstance().getEntries(), RuntimeInfo.getName(),
                                         RuntimeInfo.getVersion() };
        String titleFormat =
                LocaleBundles.getBundle(bundleName).getString(strings[1]);
        String title = java.text.MessageFormat.format(titleFormat,
                                                      params);
        // One map serves the screen choice and both applyBounds calls, so the file is read once.
        Map boundsMap = loadBoundsMap();
        GraphicsConfiguration gc =
                findScreenConfiguration(boundsMap, dialogBoundsKey);
        final JDialog result =
                createDialog(owner, title, false, gc);
        result.setName(strings[2]);
        // The panel is built after the dialog because the dialog becomes the owner passed to
        // ExportPanel and Controller.
        MainFrame panel = new MainFrame(result, isDialog, settings);
        setDialogPanel(result, panel);
        result.addWindowListener(new WindowStateHandler(result, panel,
                                                      isDialog));
        result.addWindowListener(new DialogOpenListener(result, panel));
        Telemetry.trackComponent(panel);
        // The dialog is sized first: when no main bounds are stored, applyBounds reads the
        // parent's width and moves the parent before placing the controller beside it.
        applyBounds(result, dialogBoundsKey, boundsMap);
        applyBounds(panel.getController(), mainBoundsKey, boundsMap);
        return result;
    }

    /**
     * Same sequence as createDialog but without a title or screen choice, and with isDialog false.
     */
    public static JFrame createFrame(ItemSink settings) {
        Map boundsMap = loadBoundsMap();
        JFrame result = createMainFrame();
        MainFrame panel = new MainFrame(result, false, settings);
        setFramePanel(result, panel);
        result.addWindowListener(new WindowStateHandler(result, panel,
                                                      false));
        result.addWindowListener(new FrameOpenListener(result, panel));
        applyBounds(result, dialogBoundsKey, boundsMap);
        applyBounds(panel.getController(), mainBoundsKey, boundsMap);
        return result;
    }

    /**
     * Embeds the panel into a caller's Frame; no stored bounds are applied, and pack sizes the
     * frame to the panel.
     */
    public static void initFrame(Frame frame, ItemSink settings) {
        MainFrame panel = new MainFrame(frame, true, settings);
        frame.setLayout(new BorderLayout());
        frame.add(panel, strings[0]);
        frame.addWindowListener(new WindowStateHandler(frame, panel,
                                                     true));
        frame.pack();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // A toolkit AWTEventListener receives key events from every window of the application, not
        // only this panel. Each call creates new listeners and overwrites the fields.
        eventListener = new KeyNavigationListener(this);
        SwingUtilities.getWindowAncestor(this).getToolkit().addAWTEventListener(eventListener,
                                                                                AWTEvent.KEY_EVENT_MASK);
        shortcutListener = new ShortcutKeyListener(this, null);
        getToolkit().addAWTEventListener(shortcutListener, AWTEvent.KEY_EVENT_MASK);
    }

    public ItemSink getSettings() {
        return settings;
    }

    /**
     * Selection and expanded nodes are captured before setRoot and reload, which replace the nodes
     * the tree showed; whether the old tree was fully expanded is passed to buildRoot, and the
     * captured state is reapplied afterwards.
     */
    public void refreshTree() {
        JTree tree = getModel().getTree();
        TreePath selectionPath = tree.getSelectionPath();
        Object lastSelection = selectionPath == null ? null : selectionPath.getLastPathComponent();
        List expandList = collectTreeNodes(tree);
        DefaultTreeModel treeModel = (DefaultTreeModel)tree.getModel();
        treeModel.setRoot(getModel().buildRoot(isFullyExpanded(tree)));
        treeModel.reload();
        restoreTreeState(tree, lastSelection, expandList);
        doLayout();
        revalidate();
        repaint();
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        SwingUtilities.getWindowAncestor(this).getToolkit().removeAWTEventListener(eventListener);
        getToolkit().removeAWTEventListener(shortcutListener);
    }

    ExportPanel getModel() {
        return model;
    }

    Controller getController() {
        return controller;
    }

    /**
     * Stored bounds arrays hold the screen device ID at index 0. The default screen is used when
     * the map is empty, has no entry for resId, no device ID matches, or BuildFlags.state is not
     * 0.
     */
    private static GraphicsConfiguration findScreenConfiguration(Map boundsMap,
                                                                 String resId) {
        if (BuildFlags.state == 0) {
            if (!boundsMap.isEmpty()) {
                GraphicsDevice[] devices =
                    GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

                for (int i = 0; i < devices.length; i++) {
                    String[] bounds =
                        (String[])boundsMap.get(resId);

                    if (bounds != null) {
                        if (devices[i].getIDstring().equals(bounds[0])) {
                            return devices[i].getDefaultConfiguration();
                        }
                    }
                }
            }
        }

        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    }

    /**
     * A missing file or an IOException yields an empty map, so callers fall back to default
     * placement.
     */
    private static Map loadBoundsMap() {
        try {
            File propertyFile =
                new File(App.getInstance().getSettingsDirectory(), strings[5]);
            return propertyFile.exists() ?
                   (Map)FileIO.load(propertyFile) :
                   Collections.EMPTY_MAP;
        } catch (IOException exc) {
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * Stored entries are string arrays of device ID, x, y, width and height; a non-numeric entry
     * makes parseInt throw NumberFormatException, which is not caught here.
     */
    private static void applyBounds(Window win, String resId,
                                    Map boundsMap) {
        if (BuildFlags.state == 0) {
            String[] bounds = (String[])boundsMap.get(resId);

            if (bounds != null) {
                int x = Integer.parseInt(bounds[1]);
                int y = Integer.parseInt(bounds[2]);
                int width = Integer.parseInt(bounds[3]);
                int height = Integer.parseInt(bounds[4]);

                // For the dialog, stored sizes never shrink it: stored 400x300 with a current
                // 500x250 gives 500x300.
                if (dialogBoundsKey.equals(resId)) {
                    if (width < win.getWidth()) {
                        width = win.getWidth();
                    }

                    if (height < win.getHeight()) {
                        height = win.getHeight();
                    }
                }

                win.setBounds(x, y, width, height);
                return;
            }
            // without stored bounds the window is placed beside its parent; the keys are
            // hidden (blank) strings and equal, so the window without a parent is left alone
            if (mainBoundsKey.equals(resId) && win.getParent() != null) {
                Dimension screenSize =
                    win.getToolkit().getScreenSize();
                // fw is the parent's width plus a gap of at least one pixel, so the window starts
                // just right of the parent.
                int rfactor = GraphicsUtil.frameMargin();
                if (rfactor == 0) {
                    rfactor = 1;
                }
                int sw = screenSize.width;
                int sh = screenSize.height;
                int fw = win.getParent().getWidth() + rfactor;
                int mainw = 600;

                Insets rinsets =
                    win.getToolkit().getScreenInsets(win.getGraphicsConfiguration());
                // At least 120 pixels of screen height are kept free; with insets bottom 40 and
                // top 0 this is max(60, 120) = 120.
                int nonUsable =
                    Math.max(rinsets.bottom - rinsets.top + 20, 120);

                // On a 1920x1080 screen with an 800-pixel parent and margin 0: fw = 801, 1920 >
                // 1401, so the parent moves to ((1920 - 600 - 801) / 2, 1) = (259, 1), the window
                // becomes 600 x min(600, 960) and sits at x = 259 + 801 = 1060.
                if (sw > mainw + fw) {
                    int mainh = 600;
                    win.getParent().setLocation((sw - mainw - fw) / 2, 1);
                    win.setSize(mainw, Math.min(mainh, sh - nonUsable));
                } else {
                    // On a narrow screen the parent goes to the top left and the window takes the
                    // remaining width less two pixels.
                    win.getParent().setLocation(1, 1);
                    win.setSize(sw - fw - 2, Math.min(600, sh - nonUsable));
                }

                win.setLocation(win.getParent().getX() + fw, 1);
            }
        }
    }

    /**
     * The prompt is shown only when isPromptSuppressed returns true. Its checkbox starts checked,
     * and appParams goes to the action so it can record the choice. The dialog is queued through
     * GuiThreads.invokeLater with one row pairing a label with that action.
     */
    private void showStartupPrompt(Window owner) {
        Properties appParams = new Properties();

        if (isPromptSuppressed(appParams)) {
            JCheckBox dontShowCheck = ComponentFactory.createCheckBox(strings[8], true, null);

            JPanel body =
                ComponentFactory.createPanel(false);
            body.setLayout(new java.awt.BorderLayout());
            body.add(dontShowCheck, strings[0]);

            PromptSettingAction okListener =
                new PromptSettingAction(this, strings[10], true, dontShowCheck, appParams);

            Object[][] rows = { { strings[9], okListener } };
            GuiThreads.invokeLater(new ShowDialogRunnable(this, owner, body, rows));
        }
    }

    /**
     * The collector walks the tree and appends to the list it was given; the initial capacity of 5
     * grows as needed.
     */
    private List collectTreeNodes(JTree tree) {
        List expandList = new ArrayList(5);
        final ExpandedNodeCollector treeExpandedCollector =
            new ExpandedNodeCollector(this, tree, expandList);
        treeExpandedCollector.walkTree(tree);
        return expandList;
    }

    private void initComponents(Window owner) {
        // The ExportPanel option is read from settings with false as its default; the model is
        // then placed at cell (1, 1) of the builder layout.
        model =
                new ExportPanel(owner, this, settings.getValue(ConstantTable.EXPORT_PANEL_OPTION,
                                                              false));
        controller = Controller.create(owner, model);

        ButtonLayout componentId = new ButtonLayout(strings[6], strings[6]);
        CellConstraint c = new CellConstraint();

        GraphicsUtil.createBuilder(this, componentId, strings[7]).add(model, c.at(1, 1));
    }

    /**
     * A missing property falls back to strings[3] and so returns true; an IOException while
     * loading leaves dif at 0 and returns false. The value is trimmed before comparison.
     */
    private boolean isPromptSuppressed(Properties appParams) {
        int dif = 0;

        try {
            model.loadPreferences(appParams);
            String showFlag =
                appParams.getProperty(strings[4], strings[3]).trim();

            if (strings[3].equals(showFlag)) {
                dif = 1;
            }
        } catch (IOException exc) {

        }

        return dif != 0;
    }

    private boolean isFullyExpanded(JTree tree) {
        // A one-element array lets the visitor write the result; it starts true and stays true
        // unless the visitor clears it.
        boolean[] state = new boolean[] { true };
        final ExpandStateVisitor treeExpandsalrdy =
            new ExpandStateVisitor(this, state);
        treeExpandsalrdy.walkTree(tree);
        return state[0];
    }

    private void restoreTreeState(JTree tree, Object lastSelection,
                                  List expandList) {
        final ExpandStateRestorer treeExpandAgain =
            new ExpandStateRestorer(this, lastSelection, tree, expandList);
        treeExpandAgain.walkTree(tree);
    }

    /**
     * These package-level accessors give helper classes access to private members and the bundle
     * name.
     */
    static void triggerPrompt(MainFrame frame, Window owner) {
        frame.showStartupPrompt(owner);
    }

    static ExportPanel modelOf(MainFrame frame) {
        return frame.model;
    }

    static String getBundleName() {
        return bundleName;
    }

    static Controller controllerOf(MainFrame frame) {
        return frame.controller;
    }

    /** Places the preview beside the window again, as the window is now (once a page has made it grow). */
    static void placePreview(MainFrame frame) {
        // The bounds file is read again on each call, so stored main bounds, when present, win
        // over the side-by-side placement.
        applyBounds(frame.controller, mainBoundsKey, loadBoundsMap());
    }

}
