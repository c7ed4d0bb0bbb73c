/*
 * Builds and maintains a Swing tree view of diagnostic records, grouped optionally by record type
 * and by item text, then by origin. Records enter through addEntry, which parses formatted log
 * text, and are kept in the entries list before being inserted into the tree on the event dispatch
 * thread, either directly or through a queued task. insertEntry walks or creates up to three
 * levels of FolderNode and reuses them through three caches that clearCaches empties together. The
 * panel, toolbar, key bindings and listeners are created lazily by getView, which has to run
 * before any insertion because insertion uses the tree and its model. Package-private static
 * accessors let same-package code read and change the private state.
 */
package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.core.BaseLayout;
import app.core.LogRecord;

public class TreeNodeBase {
   /**
    * When true, getOrCreateEntry adds a grouping level keyed by item text; the toolbar toggle and
    * setShowAll keep the button in step with this flag.
    */
   private boolean showAll;
   /**
    * When true, records are grouped under one node per type, and both cache keys and labels gain
    * the type prefix.
    */
   private boolean showPrefix;
   private DefaultTreeModel treeModel;
   private JPanel panel;
   private JToggleButton showAllButton;
   private JToggleButton showPrefixButton;
   private JTree tree;

   public static void main(String[] args) {
      GraphicsUtil.run(new Owner2());
   }

   /**
    * Every record passed to addItem, in arrival order; reload clears it, and the popup's export
    * and clear actions receive this same list.
    */
   private List<DiagnosticRecord> entries;
   /**
    * Origin-level FolderNodes keyed by getCacheKey, so a lookup depends on showPrefix at the time
    * of the call.
    */
   private Map folderNodes;
   /**
    * Item-text FolderNodes keyed by buildLabel output.
    */
   private Map entryNodes;
   /**
    * Type-level FolderNodes keyed by the record's type, holding at most one node per type.
    */
   private Map typeNodes;
   /**
    * Only read and written through getSelectedOf and setSelectedOf.
    */
   private DiagnosticRecord selected;
   private EntryCellRenderer renderer;
   private FolderNode root;
   /**
    * Optional renderer from setCellRenderer; insertEntry installs it on the tree the next time a
    * record is inserted.
    */
   private TreeCellRenderer cellRenderer;
   /**
    * Path to the hidden root; insertEntry expands it on each insert so that top-level groups stay
    * visible.
    */
   private TreePath rootPath;
   private boolean showNavButton;
   private static final String[] labels;

   /**
    * Initial capacities are only sizing hints; showNavButton starts true and is read once when
    * buildToolBar runs.
    */
   public TreeNodeBase() {
      entries = new ArrayList(30);
      folderNodes = new HashMap(20);
      entryNodes = new HashMap(10);
      typeNodes = new HashMap(5);
      showNavButton = true;
   }

   public void addEntry(LogRecord record, ComparisonFlags options) {
      // Text that doesn't match the pattern becomes a plain entry; otherwise
      // the matched groups supply origin, position values and the entry text.
      DiagnosticRecord entry;
      // The kind comes from the raw record and is given to the entry on both branches below.
      ItemKind2 kind = ItemKind2.fromRecord(record);
      BaseLayout keyExtractor = options.getKeyExtractor();

      // The options' layout formats the record into text, and options.matchText tests that text; a
      // null matcher means the text did not match.
      String text = keyExtractor.format(record);
      Matcher matcher = options.matchText(text);
      if (matcher == null) {
         entry = new DiagnosticRecord(text, kind);
         addItem(entry, false, options.isTrimmed());
         return;
      }

      // The pattern is expected to define at least four groups; groups 2 and 3 are parsed as
      // decimal ints, so non-numeric text there throws NumberFormatException before anything is
      // added.
      text = matcher.group(4);
      String origin = matcher.group(1);
      int valHigh = Integer.parseInt(matcher.group(2));
      int valLow = Integer.parseInt(matcher.group(3));
      // The constant arguments 0 and -1L are passed the same way for every parsed entry.
      entry = new DiagnosticRecord(text, origin, valHigh, valLow, 0, -1L, kind);
      addItem(entry, false, options.isTrimmed());
   }

   /**
    * Empties the record list and all three node caches before running an IdleNodeWatcher; nodes
    * already in the tree are not removed here.
    */
   public void reload() {
      entries.clear();
      clearCaches();
      GraphicsUtil.run(new IdleNodeWatcher(this));
   }

   /**
    * Synchronized so that concurrent first calls build the tree only once; later calls return the
    * same panel.
    */
   public synchronized JComponent getView() {
      if (panel == null) {
         buildTree();
      }

      return panel;
   }

   /**
    * root is created by buildTree, so getView has to be called before this.
    */
   public boolean isEmpty() {
      return root.getChildCount() == 0;
   }

   public boolean isShowAll() {
      return showAll;
   }

   public boolean isShowPrefix() {
      return showPrefix;
   }

   public void setCellRenderer(TreeCellRenderer cellRenderer) {
      this.cellRenderer = cellRenderer;
   }

   /**
    * Before the toolbar exists, only the field changes, and buildToolBar later creates the toggle
    * with this state.
    */
   public void setShowAll(boolean showAll) {
      this.showAll = showAll;
      if (showAllButton != null) {
         showAllButton.setSelected(showAll);
      }
   }

   public void setShowPrefix(boolean showPrefix) {
      this.showPrefix = showPrefix;
      if (showPrefixButton != null) {
         showPrefixButton.setSelected(showPrefix);
      }
   }

   public void scheduleRefresh() {
      GraphicsUtil.run(new RefreshTask(this));
   }

   protected void onUpdate() {
      // Hook for subclasses; does nothing by default.
   }

   /**
    * Returns no menu when the tree's root has no children; copy and export are enabled only when
    * some path is selected, while clear and properties are always added.
    */
   protected JPopupMenu buildPopupMenu(JTree tree) {
      if (tree.getModel().getChildCount(tree.getModel().getRoot()) == 0) {
         return null;
      }

      TreePath[] paths = tree.getSelectionPaths();
      JMenuItem copyItem = new JMenuItem(new CopyAction(tree, paths != null));
      JMenuItem exportItem = new JMenuItem(new TreeListAction(tree, entries, paths != null));
      JMenuItem clearAll = new JMenuItem(new ClearTreeAction(tree, entries));
      JMenuItem expertMenu = new JMenuItem(new PropertiesAction(tree));
      JPopupMenu popup = new JPopupMenu();
      popup.add(copyItem);
      popup.add(new JSeparator());
      popup.add(exportItem);
      popup.add(clearAll);
      popup.add(new JSeparator());
      popup.add(expertMenu);
      return popup;
   }

   /**
    * Overridable entry point; the default builds a fresh menu on every call.
    */
   protected JPopupMenu getPopupMenu(JTree tree) {
      return this.buildPopupMenu(tree);
   }

   protected String getExpandText() {
      return getExpandLabel();
   }

   protected String getCollapseText() {
      return getOpenText();
   }

   protected String getSortText() {
      return getSortLabel();
   }

   protected String getFilterText() {
      return getFilterLabel();
   }

   protected String getPrefixTip() {
      return getPrefixLabel();
   }

   protected String getDetailTip() {
      return getDetailLabel();
   }

   protected String getRemoveText() {
      return getRemoveLabel();
   }

   protected String getEmptyText() {
      return getEmptyLabel();
   }

   protected String getRefreshText() {
      return getRefreshLabel();
   }

   /**
    * Text for the item-text grouping level; the default null makes getOrCreateEntry use
    * labels[24], and subclasses can return per-record text.
    */
   protected String getItemText(DiagnosticRecord key) {
      return null;
   }

   protected String getCopyText() {
      return getCopyLabel();
   }

   protected String getPasteText() {
      return getPasteLabel();
   }

   protected String getDeleteText() {
      return getDeleteLabel();
   }

   protected String getTitleText() {
      return getTitleLabel();
   }

   protected void onItemSelected(DiagnosticRecord key) {
      // Hook for subclasses; does nothing by default.
   }

   protected void onReset() {
      // Hook for subclasses; does nothing by default.
   }

   String getOpenText() {
      return labels[2];
   }

   /**
    * Looks for the icon relative to the runtime class first, so subclasses can supply their own
    * resources, and falls back to the second name when that returns null.
    */
   ImageIcon createIcon(String resource, String fallback) {
      ImageIcon icon = ImageCache.loadIconFrom(resource, this.getClass());
      if (icon == null) {
         icon = ImageCache.loadIcon(fallback);
      }

      return icon;
   }

   /**
    * Returns the node that received the record. With an origin, the record goes through the type
    * node (only if showPrefix), then the item-text node (only if showAll), then the origin folder,
    * which stores it through addEntry. Without an origin, a standalone node is appended to the
    * type or item-text group, or to the root when both flags are off.
    */
   private FolderNode insertEntry(DiagnosticRecord record, boolean rebuilding, boolean trimmed) {
      FolderNode parent = root;
      // Swaps the renderer lazily because setCellRenderer may be called before or after the tree
      // exists.
      if (cellRenderer != null && cellRenderer != tree.getCellRenderer()) {
         tree.setCellRenderer(cellRenderer);
      }

      if (record.getOrigin() != null) {
         FolderNode typeNode = getOrCreateTypeNode(record, parent, trimmed);
         FolderNode entryNode = getOrCreateEntry(record, typeNode, trimmed);
         // The trimmed flag is passed as getOrCreateFolder's building argument, so it decides
         // whether a new folder's record gets its timestamp updated.
         parent = getOrCreateFolder(record, entryNode, trimmed);
         parent.addEntry(record, rebuilding);
      } else {
         DataTreeNode node = NodeFactory.buildNodes(record);
         parent = getOrCreateEntry(record, getOrCreateTypeNode(record, parent, trimmed), trimmed);
         treeModel.insertNodeInto(node, parent, parent.getChildCount());
      }

      if (!tree.isExpanded(rootPath)) {
         tree.expandPath(rootPath);
      }

      // The remove action is found by the key that buildToolBar registered, so the toolbar must
      // already be built.
      getRemoveAction().setEnabled(true);
      return parent;
   }

   private void clearCaches() {
      typeNodes.clear();
      entryNodes.clear();
      folderNodes.clear();
   }

   /**
    * Builds the vertical toolbar and registers four of its actions in the given component's action
    * map under label keys, which getSelectAction, getPasteAction, getNavAction and getRemoveAction
    * later read back from the tree.
    */
   private JComponent buildToolBar(JComponent datacontrols) {
      Action nextAction = createFirstAction();
      Action rulez = createNavigateAction();
      Action allSelect = createSelectAllAction();
      Action remach = createDeleteAction();
      Action browseAction = createSearchAction();
      Action clipAction = createCopyAction();
      Action reloadAction = createRefreshAction();
      JToolBar toolBar = createToolBar();
      // The first button is skipped when setShowNavButton(false) ran before the view was built.
      if (showNavButton) {
         toolBar.add(createButton(nextAction));
      }

      toolBar.add(createButton(rulez));
      toolBar.add(createButton(allSelect));
      toolBar.add(createButton(remach));
      toolBar.add(createButton(browseAction));
      // Both toggle buttons are kept in fields so that setShowPrefix and setShowAll can update
      // their selection later.
      showPrefixButton = createToggle(clipAction, showPrefix);
      toolBar.add(showPrefixButton);
      showAllButton = createToggle(reloadAction, showAll);
      toolBar.add(showAllButton);
      datacontrols.getActionMap().put(labels[4], rulez);
      datacontrols.getActionMap().put(labels[13], allSelect);
      datacontrols.getActionMap().put(labels[12], browseAction);
      datacontrols.getActionMap().put(labels[11], remach);
      // Key codes 45 and 521, combined with the platform menu-shortcut modifier, are bound to the
      // search and delete-group actions through their label keys.
      datacontrols.getInputMap().put(KeyStroke.getKeyStroke(45, toolBar.getToolkit().getMenuShortcutKeyMask()), labels[12]);
      datacontrols.getInputMap().put(KeyStroke.getKeyStroke(521, toolBar.getToolkit().getMenuShortcutKeyMask()), labels[11]);
      return toolBar;
   }

   private JButton createButton(Action action) {
      JButton button = ComponentFactory.createButton(action, null);
      button.setFocusable(false);
      button.setBorderPainted(false);
      return button;
   }

   private Action createFirstAction() {
      return new NavigationAction(this);
   }

   private Action createSearchAction() {
      // The first icon name comes from the overridable getCollapseText, and getOpenText is the
      // fallback.
      return new SearchAction(tree, this.createIcon(getCollapseText(), getOpenText()));
   }

   private Action createDeleteAction() {
      return new ExpandAllAction(tree, this.createIcon(getPrefixTip(), getPrefixLabel()));
   }

   private Action createRefreshAction() {
      return new RefreshAction(this);
   }

   private Action createCopyAction() {
      return new ShowPrefixAction(this);
   }

   private MouseAdapter createMouseListener() {
      return new TreePopupMouseAdapter(this);
   }

   private Action createSelectAllAction() {
      return new SelectNextNodeAction(this, tree, true);
   }

   private Action createNavigateAction() {
      return new SelectPreviousNodeAction(this, tree, true);
   }

   private FolderNode createRootNode() {
      // The root's record carries labels[26] as its text; the root stays hidden because buildTree
      // sets rootVisible to false.
      DiagnosticRecord key = new DiagnosticRecord(labels[26]);
      return new FolderNode(key, Kind2.FIRST);
   }

   private JToggleButton createToggle(Action action, boolean state) {
      JToggleButton button = new JToggleButton(action);
      button.setSelected(state);
      button.setFocusable(false);
      button.setBorderPainted(false);
      return button;
   }

   private JToolBar createToolBar() {
      // Orientation 1 is SwingConstants.VERTICAL, which matches the narrow 26-pixel preferred
      // width.
      JToolBar toolbar = new JToolBar(1);
      toolbar.setFloatable(false);
      toolbar.setRollover(true);
      toolbar.setPreferredSize(new Dimension(26, 200));
      return toolbar;
   }

   private TreeExpansionListener createExpansionListener() {
      return new TreeExpansionHandler(this);
   }

   private TreeModelListener createModelListener() {
      return new TreeModelHandler(this);
   }

   private TreeSelectionListener createSelectionListener() {
      return new TreeSelectionHandler(this);
   }

   private TreeWillExpandListener createWillExpandListener() {
      return new NodeExpansionGuard(this);
   }

   /**
    * Only FolderNode instances have pending content to flush into the model; other nodes are
    * ignored.
    */
   private void refreshNode(DataTreeNode node) {
      if (node instanceof FolderNode) {
         ((FolderNode)node).flushPending(treeModel);
      }

   }

   /**
    * Casts whatever renderer the tree holds, so a custom renderer installed through
    * setCellRenderer has to be an EntryCellRenderer when this is called.
    */
   private EntryCellRenderer getRenderer() {
      return (EntryCellRenderer)tree.getCellRenderer();
   }

   private Action getNavAction() {
      return tree.getActionMap().get(labels[12]);
   }

   private String getExpandLabel() {
      return labels[1];
   }

   private String getSortLabel() {
      return labels[6];
   }

   private String getFilterLabel() {
      return labels[17];
   }

   private String getPrefixLabel() {
      return labels[25];
   }

   private String getDetailLabel() {
      return labels[19];
   }

   private String getRemoveLabel() {
      return labels[15];
   }

   private String getEmptyLabel() {
      return labels[0];
   }

   private String getRefreshLabel() {
      return labels[3];
   }

   private String getCopyLabel() {
      return labels[18];
   }

   private String getPasteLabel() {
      return labels[14];
   }

   private String getDeleteLabel() {
      return labels[16];
   }

   private String getTitleLabel() {
      return labels[5];
   }

   private Action getRemoveAction() {
      return tree.getActionMap().get(labels[11]);
   }

   /**
    * The key is the type prefix (only when showPrefix) followed by the origin, so the same origin
    * under two types maps to two folders while grouping by type is on.
    */
   private String getCacheKey(DiagnosticRecord key) {
      StringBuffer key2 = new StringBuffer(100);
      if (showPrefix) {
         key2.append(getTypePrefix(key));
      }

      key2.append(key.getOrigin());
      return key2.toString();
   }

   private Action getPasteAction() {
      return tree.getActionMap().get(labels[13]);
   }

   /**
    * Returns the index of the first child whose user-object text compares less than or equal to
    * origin, or the child count if none does. For example, with children labelled "b" and "a" and
    * origin "a", "b" compares greater and "a" equal, so the result is 1. It returns 0 when the
    * tree shows no rows.
    */
   private int findChildIndex(FolderNode parent, String origin) {
      int childIndex = tree.getRowCount();
      if (childIndex == 0) {
         return 0;
      }
      else {
         int i = 0;

         for(Enumeration enm = parent.children(); enm.hasMoreElements(); ++i) {
            DefaultMutableTreeNode select = (DefaultMutableTreeNode)enm.nextElement();
            int pos = select.getUserObject().toString().compareTo(origin);
            if (pos <= 0) {
               return i;
            }
         }

         return parent.getChildCount();
      }
   }

   /**
    * Prefixes the text with the type label only when showPrefix is on, so entryNodes keys differ
    * by type only in that mode.
    */
   private String buildLabel(DiagnosticRecord key, String pooka) {
      StringBuffer keyOut = new StringBuffer(pooka.length() + 10);
      String type = !showPrefix ? "" : getTypePrefix(key);
      keyOut.append(type);
      keyOut.append(pooka);
      return keyOut.toString();
   }

   private Action getSelectAction() {
      return tree.getActionMap().get(labels[4]);
   }

   /**
    * Assumes every selectable node is a DataTreeNode; the cast fails for any other node type.
    */
   private DataTreeNode getSelectedNode() {
      Object selected = tree.getLastSelectedPathComponent();
      return selected == null ? null : (DataTreeNode)selected;
   }

   /**
    * Scans the model root's children in order and returns the index of the first one whose record
    * type is not below the key's type, using the type's compareTo. For example, with child types A
    * and C and key type B, B is above A and below C, so the node goes in at index 1. With no rows
    * shown the index is 0.
    */
   private int findInsertIndex(DiagnosticRecord key) {
      if (tree.getRowCount() == 0) {
         return 0;
      }
      else {
         int i = 0;
         DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.tree.getModel().getRoot();

         for(Enumeration enm = root.children(); enm.hasMoreElements(); ++i) {
            DiagnosticRecord select = (DiagnosticRecord)((DefaultMutableTreeNode)enm.nextElement()).getUserObject();
            int pos = key.getType().compareTo(select.getType());
            if (pos <= 0) {
               return i;
            }
         }

         return root.getChildCount();
      }
   }

   /**
    * Types other than the four checked here keep the default labels[7], the same as PROBLEM.
    */
   private String getTypePrefix(DiagnosticRecord key) {
      String prefix = labels[7];
      if (key.getType() == ItemKind2.PROBLEM) {
         prefix = labels[7];
      }
      else if (key.getType() == ItemKind2.LINK) {
         prefix = labels[8];
      }
      else if (key.getType() == ItemKind2.PLAIN) {
         prefix = labels[9];
      }
      else if (key.getType() == ItemKind2.ERROR) {
         prefix = labels[10];
      }

      return prefix;
   }

   /**
    * Order matters: the tree must exist before treeModel is read from it and before buildToolBar,
    * whose actions take the tree. The renderer is told whether any grouping flag is on, using the
    * flag values at build time.
    */
   private void buildTree() {
      root = createRootNode();
      rootPath = new TreePath(root);
      renderer = new EntryCellRenderer(labels[21], showAll || showPrefix, this.createIcon(getSortText(), getSortLabel()), this.createIcon(getDetailTip(), getDetailLabel()), this.createIcon(getTitleText(), getTitleLabel()), this.createIcon(getFilterText(), getFilterLabel()), this.createIcon(getRefreshText(), getRefreshLabel()), this.createIcon(getRemoveText(), getRemoveLabel()));
      tree = new JTree(root);
      tree.setCellRenderer(renderer);
      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);
      // Large-model mode is set on the tree before the listeners are attached.
      tree.setLargeModel(true);
      tree.addTreeWillExpandListener(createWillExpandListener());
      tree.addTreeExpansionListener(createExpansionListener());
      tree.getSelectionModel().addTreeSelectionListener(createSelectionListener());
      tree.addMouseListener(createMouseListener());
      JScrollPane pane = ComponentFactory.createScrollPane((Component) tree);
      pane.setBorder(new PanelBorder(this));
      treeModel = (DefaultTreeModel)tree.getModel();
      treeModel.addTreeModelListener(createModelListener());
      panel = ComponentFactory.createPanel(true);
      panel.setLayout(new BorderLayout());
      // The BorderLayout constraints for the toolbar and the scroll pane also come from the labels
      // table.
      panel.add(buildToolBar(tree), labels[20]);
      panel.add(pane, labels[22]);
      panel.setBorder(null);
   }

   /**
    * Uses preorder traversal, so the next node can be a child, a sibling or a node in a later
    * subtree.
    */
   private boolean hasNext(DefaultMutableTreeNode treeNode) {
      return treeNode.getNextNode() != null;
   }

   /**
    * The preorder predecessor does not count if it is the root, because the root is hidden.
    */
   private boolean hasPrevious(DefaultMutableTreeNode treeNode) {
      return treeNode.getPreviousNode() == null ? false : !treeNode.getPreviousNode().isRoot();
   }

   /**
    * The record is added to the list at once on the calling thread, but the tree is changed only
    * on the event dispatch thread, so a call from another thread shows up later through
    * NodeUpdateTask.
    */
   private void addItem(DiagnosticRecord key, boolean rebuilding, boolean trimmed) {
      entries.add(key);
      if (GuiThreads.isDispatchThread()) {
         insertEntry(key, rebuilding, trimmed);
      } else {
         GuiThreads.invokeLater(new NodeUpdateTask(this, key, rebuilding, trimmed));
      }
   }

   /**
    * Children are copied into a list first because removing them while the root's enumeration is
    * being read would disturb it; removal goes through the model so listeners get the events.
    */
   private void removeChildren() {
      List children = new ArrayList(root.getChildCount());
      Enumeration enm = root.children();

      while(enm.hasMoreElements()) {
         children.add(enm.nextElement());
      }

      Iterator itr = children.iterator();

      while(itr.hasNext()) {
         MutableTreeNode node = (MutableTreeNode)itr.next();
         treeModel.removeNodeFromParent(node);
      }

   }

   /**
    * Checks the cache, then looks for a direct FolderNode child of the parent whose name equals
    * the origin, and caches any match. A match found by that scan is cached under the current key,
    * so a later cache lookup avoids the scan. Only when both miss is a new folder appended at the
    * end.
    */
   private FolderNode getOrCreateFolder(DiagnosticRecord key, FolderNode parent, boolean building) {
      String cacheKey = getCacheKey(key);
      FolderNode child = (FolderNode)folderNodes.get(cacheKey);
      if (child == null) {
         int i = 0;

         for(int L = parent.getChildCount(); i < L; ++i) {
            TreeNode node = parent.getChildAt(i);
            if (node instanceof FolderNode) {
               FolderNode select = (FolderNode)node;
               if (key.getOrigin().equals(select.getName())) {
                  child = select;
                  folderNodes.put(cacheKey, select);
                  break;
               }
            }
         }
      }

      if (child != null) {
         return child;
      }
      else {
         // A new folder's record gets an updated timestamp only when building is false.
         if (!building) {
            key.updateTimestamp();
         }

         child = new FolderNode(key);
         treeModel.insertNodeInto(child, parent, parent.getChildCount());
         folderNodes.put(cacheKey, child);
         return child;
      }
   }

   /**
    * With showAll off, this level is skipped and the parent is returned. Otherwise one node per
    * distinct label is reused and marked updated on every hit; null item text maps to labels[24]
    * and empty text to labels[23], so such records share fixed groups.
    */
   private FolderNode getOrCreateEntry(DiagnosticRecord key, FolderNode parent, boolean trimmed) {
      if (!showAll) {
         return parent;
      }
      else {
         String origin = getItemText(key);
         if (origin == null) {
            origin = labels[24];
         }
         else if (origin.length() == 0) {
            origin = labels[23];
         }

         String blping = buildLabel(key, origin);
         FolderNode treeNode = (FolderNode)entryNodes.get(blping);
         if (treeNode == null) {
            DiagnosticRecord select = new DiagnosticRecord(origin, key.getType());
            treeNode = new FolderNode(select, Kind2.THIRD);
            treeNode.markUpdated();
            treeModel.insertNodeInto(treeNode, parent, findChildIndex(parent, origin));
            // The model reloads the new node so the tree refreshes its display of that subtree.
            treeModel.reload(treeNode);
            entryNodes.put(blping, treeNode);
            return treeNode;
         }

         treeNode.markUpdated();
         return treeNode;
      }
   }

   /**
    * With showPrefix off, this level is skipped. Otherwise one node per record type is created on
    * first use, placed by findInsertIndex among the root's children, and marked updated on every
    * later use.
    */
   private FolderNode getOrCreateTypeNode(DiagnosticRecord key, FolderNode parent, boolean trimmed) {
      FolderNode typeNode = null;
      if (!showPrefix) {
         return parent;
      }
      else {
         typeNode = (FolderNode)typeNodes.get(key.getType());
         if (typeNode == null) {
            String prefix = getTypePrefix(key);
            DiagnosticRecord select = new DiagnosticRecord(prefix, key.getType());
            typeNode = new FolderNode(select, Kind2.SECOND);
            typeNode.markUpdated();
            treeModel.insertNodeInto(typeNode, parent, findInsertIndex(key));
            treeModel.reload(typeNode);
            typeNodes.put(key.getType(), typeNode);
            return typeNode;
         }

         typeNode.markUpdated();
         return typeNode;
      }
   }

   /**
    * Only takes effect if called before getView, because buildToolBar reads the flag once.
    */
   public void setShowNavButton(boolean show) {
      showNavButton = show;
   }

   static FolderNode getRootOf(TreeNodeBase n) {
      return n.root;
   }

   static void removeChildrenOf(TreeNodeBase n) {
      n.removeChildren();
   }

   static DefaultTreeModel getModelOf(TreeNodeBase n) {
      return n.treeModel;
   }

   static String getExpandTextOf(TreeNodeBase n) {
      return n.getExpandLabel();
   }

   static String getPasteTextOf(TreeNodeBase n) {
      return n.getPasteLabel();
   }

   /**
    * Unlike setShowAll, this changes only the field and leaves the toggle button as it is; it
    * returns the new value.
    */
   static boolean setShowAllOf(TreeNodeBase n, boolean on) {
      return n.showAll = on;
   }

   static boolean isShowAllOf(TreeNodeBase n) {
      return n.showAll;
   }

   static void clearCachesOf(TreeNodeBase n) {
      n.clearCaches();
   }

   static List getEntriesOf(TreeNodeBase n) {
      return n.entries;
   }

   /**
    * The two flags map in order onto insertEntry's rebuilding and trimmed parameters.
    */
   static FolderNode insertEntryOf(TreeNodeBase n, DiagnosticRecord record, boolean trimmed, boolean shallow) {
      return n.insertEntry(record, trimmed, shallow);
   }

   static DiagnosticRecord getSelectedOf(TreeNodeBase n) {
      return n.selected;
   }

   static boolean isShowPrefixOf(TreeNodeBase n) {
      return n.showPrefix;
   }

   static EntryCellRenderer getRendererOf(TreeNodeBase n) {
      return n.getRenderer();
   }

   static String getDeleteTextOf(TreeNodeBase n) {
      return n.getDeleteLabel();
   }

   /**
    * Like setShowAllOf, this leaves the toggle button unchanged and returns the new value.
    */
   static boolean setShowPrefixOf(TreeNodeBase n, boolean on) {
      return n.showPrefix = on;
   }

   static JTree getTreeOf(TreeNodeBase n) {
      return n.tree;
   }

   static DataTreeNode getSelectedNodeOf(TreeNodeBase n) {
      return n.getSelectedNode();
   }

   static String getEmptyTextOf(TreeNodeBase n) {
      return n.getEmptyLabel();
   }

   static void refreshNodeOf(TreeNodeBase n, DataTreeNode node) {
      n.refreshNode(node);
   }

   static String getCopyTextOf(TreeNodeBase n) {
      return n.getCopyLabel();
   }

   static Action getNavActionOf(TreeNodeBase n) {
      return n.getNavAction();
   }

   static Action getRemoveActionOf(TreeNodeBase n) {
      return n.getRemoveAction();
   }

   static Action getSelectActionOf(TreeNodeBase n) {
      return n.getSelectAction();
   }

   static Action getPasteActionOf(TreeNodeBase n) {
      return n.getPasteAction();
   }

   static boolean hasPreviousOf(TreeNodeBase n, DefaultMutableTreeNode node) {
      return n.hasPrevious(node);
   }

   static boolean hasNextOf(TreeNodeBase n, DefaultMutableTreeNode node) {
      return n.hasNext(node);
   }

   /**
    * Returns the record that was just stored.
    */
   static DiagnosticRecord setSelectedOf(TreeNodeBase n, DiagnosticRecord record) {
      return n.selected = record;
   }

   static {
      // Each label is stored XOR-masked with a repeating five-value key.
      String[] encoded = new String[] {
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", ""
      };
      // Holds 27 entries, one per encoded string; every labels index used above falls within this
      // range.
      String[] decoded = new String[27];

      // Each string is decoded on its own, and its mask cycle restarts at position zero.
      for(int index = 0; index < decoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            // The mask depends only on pos modulo 5; for example, position 7 gives remainder 2 and
            // so uses 107.
            switch(pos % 5) {
            case 0:
               mask = 109;
               break;
            case 1:
               mask = 125;
               break;
            case 2:
               mask = 107;
               break;
            case 3:
               mask = 109;
               break;
            default:
               mask = 116;
               break;
            }

            chars[pos] = (char)(chars[pos] ^ mask);
         }

         // Interning makes equal decoded labels the same String instance, which matters for their
         // use as action-map and input-map keys.
         decoded[index] = new String(chars).intern();
      }

      labels = decoded;
   }
}
