/*
 * Renders tree rows as a check box beside the usual label, and keeps check states consistent down
 * and up the tree. On the first checkable row, getTreeCellRendererComponent calls initialize. That
 * attaches key, mouse and ancestor listeners to the tree, or to the JTable it is painted in, loads
 * or paints the icons, and lays out a shared panel holding the check box and then this label.
 * Toggling goes through toggleNode: updateChildren copies the new state down, updateParents uses
 * siblingState to mark ancestors checked, unchecked or mixed (dirty), and checkBox.doClick then
 * fires the registered check listeners. The static helpers at the end let the listener and action
 * classes reach the private binding and toggling methods.
 */
package com.zenbenex;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.core.ButtonLayout;
import app.core.CellConstraint;
import app.core.Element2;

public class TableController extends DefaultTreeCellRenderer {
   private static final int MAX_WIDTH = 300;
   private static final Border emptyBorder;
   private static final Border checkBoxBorder;
   /**
    * Results of siblingState that updateParents compares against; -1 marks a group whose children
    * disagree or contain a mixed child.
    */
   private static final int SELECTED_STATE = 1;
   private static final int UNSELECTED_STATE = 0;
   private static final int INDETERMINATE_STATE = -1;
   /**
    * Once set, attachListeners returns early, so each renderer wires its listeners at most once.
    */
   private boolean listenersAttached;
   /**
    * Consulted only on the DefaultTreeModel path of toggleNode; the CheckableTreeModel path
    * cascades regardless of this flag.
    */
   private final boolean cascadeEnabled;
   /**
    * Set at the end of initialize so the one-time setup there runs once.
    */
   private boolean initialized;
   private boolean opaque;
   private Border originalBorder;
   /**
    * A single constraint object is reused for both panel.add calls; place rewrites it before each
    * add.
    */
   private CellConstraint gridConstraints = new CellConstraint();
   private Color defaultBackground;
   private Color selectedBackground;
   private Color focusColor;
   private Color panelBackground;
   private Color treeBackground;
   /**
    * This one instance is the panel's preferred size and is changed in place by
    * updatePreferredSize.
    */
   private Dimension cellSize = new Dimension();
   /**
    * Shown for dirty non-leaf nodes, and its height also drives adjustRowHeight; it stays null if
    * the icon strip fails to load.
    */
   private transient Icon mixedIcon;
   private Icon disabledCheckedIcon;
   private Icon checkedIcon;
   private Icon disabledUncheckedIcon;
   private Icon uncheckedIcon;
   /**
    * The check box and panel are shared by every row, so each render call reconfigures them and
    * the returned panel is valid only until the next call.
    */
   private JCheckBox checkBox = new JCheckBox();
   private JPanel panel = new JPanel();
   private static final String[] strings;

   /**
    * Cascading is on for this constructor.
    */
   public TableController(boolean opaque) {
      this(true, opaque);
   }

   public TableController(boolean cascadeEnabled, boolean opaque) {
      this.cascadeEnabled = cascadeEnabled;
      this.opaque = opaque;
      // With these colors null, DefaultTreeCellRenderer falls back to getBackground() and draws no
      // selection border, so the background applyColors sets per row is the one painted.
      this.setBackgroundSelectionColor((Color)null);
      this.setBackgroundNonSelectionColor((Color)null);
      this.setBorderSelectionColor((Color)null);
      this.setOpaque(opaque);
      // Colors are read from UIManager once, here, so a later look-and-feel change is not picked
      // up.
      this.loadColors();
   }

   /**
    * Listeners fire when toggleNode calls checkBox.doClick, which happens after the node and its
    * relatives have been updated.
    */
   public void addCheckListener(ActionListener listener) {
      this.checkBox.addActionListener(listener);
   }

   @Override
   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      boolean bypass = Config.bypass;
      boolean focused = FocusUtils.hasFocusWithin(tree);
      // DefaultTreeCellRenderer returns this renderer itself, so label and this are the same
      // component, later placed in the panel's second cell.
      JComponent label = (JComponent)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      label.setOpaque(this.opaque);
      label.setEnabled(tree.isEnabled());
      ComponentFactory.prepare(label);
      this.applyColors(tree, selected, focused);
      // Values that are not CheckBoxTreeNode render as the plain label with no check box.
      if(!bypass && !(value instanceof CheckBoxTreeNode)) {
         return label;
      }

      CheckBoxTreeNode node = (CheckBoxTreeNode)value;
      boolean borderCheck = node.isExpandable();
      if(!bypass) {
         if(!borderCheck) {
            return label;
         }

         // Setup waits until here because it needs the tree to attach listeners and change its
         // toggle click count.
         this.initialize(tree);
         this.setOpaque(false);
         this.setEnabled(tree.isEnabled());
         this.checkBox.setVisible(node.isExpandable());
         this.checkBox.setSelected(node.isFixed());
         this.checkBox.setEnabled(tree.isEnabled());
         // The mixed icon is used only for dirty non-leaf nodes; leaves always show a plain
         // checked or unchecked box.
         if(!node.isLeaf() && this.mixedIcon != null && node.isDirty()) {
            this.checkBox.setIcon(this.mixedIcon);
         } else {
            this.checkBox.setIcon((Icon)null);
            // On Windows the icons from the image strip replace the look-and-feel ones. The
            // disabled variants are swapped in while the tree is disabled, so the box still shows
            // the node's state.
            if(LookAndFeelChecks.isWindows()) {
               if(tree.isEnabled()) {
                  this.checkBox.setDisabledIcon((Icon)null);
                  this.checkBox.setDisabledSelectedIcon((Icon)null);
                  this.checkBox.setIcon(node.isFixed()?this.checkedIcon:this.uncheckedIcon);
               } else {
                  this.checkBox.setDisabledIcon(this.disabledUncheckedIcon);
                  this.checkBox.setDisabledSelectedIcon(this.disabledCheckedIcon);
                  this.checkBox.setIcon(node.isFixed()?this.disabledCheckedIcon:this.disabledUncheckedIcon);
               }
            }
         }

         // the renderer label goes next to the check box once
         if(this.panel.getComponentCount() == 1) {
            this.gridConstraints.place(2, 1, strings[5]);
            this.panel.add(this, this.gridConstraints);
            this.panel.revalidate();
            this.panel.repaint();
         }

         // Example: a label 80 wide and a check box 20x22 give the panel 100x22.
         this.updatePreferredSize(label);
         this.adjustRowHeight(tree);
         ComponentFactory.prepare(this.panel);
         borderCheck = LookAndFeelChecks.isWindows();
      }

      if(borderCheck) {
         // When the senary flag is set the panel is returned with the check box border left as is;
         // otherwise isUnixLike decides whether the padded checkBoxBorder is applied.
         boolean useBorder = EnvironmentChecks.isSenaryFlag();
         if(!bypass) {
            if(useBorder) {
               return this.panel;
            }

            useBorder = LookAndFeelChecks.isUnixLike();
         }

         if(useBorder) {
            this.checkBox.setBorder(checkBoxBorder);
         }
      }

      return this.panel;
   }

   /**
    * Calls the label's paintComponent directly, so the background fill and focus border that
    * DefaultTreeCellRenderer adds in paint are skipped.
    */
   public void paintRenderer(Graphics graphics) {
      super.paintComponent(graphics);
   }

   public void removeCheckListener(ActionListener listener) {
      this.checkBox.removeActionListener(listener);
   }

   @Override
   public void setFont(Font font) {
      boolean bypass = Config.bypass;
      Font newFont = font;
      if(!bypass) {
         // A FontUIResource is turned into a plain Font, so a look-and-feel update will not
         // replace it; the panel receives the same font.
         if(font instanceof FontUIResource) {
            newFont = Font.getFont(font.getAttributes());
         }

         super.setFont(newFont);
      }

      JPanel target = this.panel;
      if(!bypass) {
         // called from the super constructor before the panel exists
         if(target == null) {
            return;
         }

         target = this.panel;
      }

      target.setFont(newFont);
   }

   private void applyColors(JTree tree, boolean selected, boolean focused) {
      boolean bypass = Config.bypass;
      // Unselected rows get the plain background. Selected rows in an enabled tree are highlighted
      // with the selection colors while focus is within the tree, and with the alternate palette
      // colors otherwise. Selected rows in a disabled tree fall back to the plain background.
      boolean highlight = selected;
      if(!bypass) {
         if(!highlight) {
            this.setBackground(ColorPalette.background);
            return;
         }

         highlight = tree.isEnabled();
      }

      if(highlight) {
         this.setForeground(focused?this.getTextSelectionColor():ColorPalette.foreground);
         this.setBackground(focused?this.selectedBackground:ColorPalette.altBackground);
         if(!bypass) {
            return;
         }
      }

      this.setBackground(ColorPalette.background);
   }

   private void adjustRowHeight(JTree tree) {
      boolean bypass = Config.bypass;
      // Skipped on Windows, and for a row height of 0 or less, where JTree sizes rows
      // individually.
      int rowHeight = LookAndFeelChecks.isWindows()?1:0;
      if(!bypass) {
         if(rowHeight != 0) {
            return;
         }

         rowHeight = tree.getRowHeight();
      }

      if(rowHeight > 0 && this.mixedIcon != null) {
         // Example: icon 16 high and row height 16 give 18. With row height 18 and insets 3 top
         // and 3 bottom, 18 is not above 22, so the height becomes 22.
         if(bypass || tree.getRowHeight() <= this.mixedIcon.getIconHeight()) {
            tree.setRowHeight(this.mixedIcon.getIconHeight() + 2);
            if(!bypass) {
               return;
            }
         }

         Border border = this.checkBox.getBorder();
         if(!bypass) {
            if(border == null) {
               return;
            }

            border = this.checkBox.getBorder();
         }

         Insets insets = border.getBorderInsets(this.checkBox);
         if(!bypass && tree.getRowHeight() > this.mixedIcon.getIconHeight() + insets.top + insets.bottom) {
            return;
         }

         tree.setRowHeight(this.mixedIcon.getIconHeight() + insets.top + insets.bottom);
      }
   }

   private void updatePreferredSize(JComponent component) {
      Dimension preferred = component.getPreferredSize();
      Dimension checkSize = preferred;
      if(!Config.bypass) {
         // A label reporting zero width leaves the previous panel size in place.
         if(preferred.width == 0) {
            return;
         }

         checkSize = this.checkBox.getPreferredSize();
      }

      this.cellSize.width = preferred.width + checkSize.width;
      this.cellSize.height = checkSize.height;
      this.panel.setPreferredSize(this.cellSize);
   }

   private void adjustCheckBorder() {
      boolean bypass = Config.bypass;
      Insets insets = this.checkBox.getBorder().getBorderInsets(this.checkBox);
      int inset = insets.right;
      int limit = 4;
      // Example: insets (1,0,1,2) become (1,2,1,4). Insets (5,2,5,6) already have right inset 4 or
      // more and become (3,2,3,6).
      if(!bypass) {
         if(inset < limit) {
            insets.right = 4;
            if(insets.left < 2) {
               insets.left = 2;
            }

            this.checkBox.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
            return;
         }

         inset = insets.top;
         limit = 3;
      }

      if(inset > limit) {
         insets.top = 3;
         insets.bottom = 3;
         this.checkBox.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
      }

   }

   // paints a check box and a filled square over it to form the mixed-state icon
   private Icon createCheckIcon() {
      boolean bypass = Config.bypass;
      // A fresh check box is used so the shared one is not disturbed while it is painted to an
      // image.
      JCheckBox box = new JCheckBox();
      if(!bypass) {
         ComponentFactory.prepare(box);
         if(EnvironmentChecks.isSenaryFlag()) {
            box.setFont(box.getFont().deriveFont(11.0F));
            box.putClientProperty(strings[2], new Insets(1, 1, 1, 1));
         } else {
            box.setBorder((Border)null);
         }
      } else {
         box.setBorder((Border)null);
      }

      JPanel holder = new JPanel();
      holder.add(box);
      // Laying out the holder gives the box its preferred bounds; without it getWidth and
      // getHeight would be zero and the image could not be created.
      holder.doLayout();
      int width = box.getWidth();
      int height = box.getHeight();
      // Type 2 is BufferedImage.TYPE_INT_ARGB, and rule 1 below is AlphaComposite.CLEAR, so the
      // image starts fully transparent before the box is painted with the restored composite.
      BufferedImage image = new BufferedImage(width, height, 2);
      Graphics2D graphics = image.createGraphics();
      Composite composite = graphics.getComposite();
      graphics.setComposite(AlphaComposite.getInstance(1, 0.0F));
      graphics.fillRect(0, 0, width, height);
      if(!bypass) {
         graphics.setComposite(composite);
         box.paint(graphics);
         if(LookAndFeelChecks.isWindows()) {
            graphics.setColor(Color.DARK_GRAY);
         } else {
            graphics.setColor(SystemColor.textHighlight);
         }
      } else {
         graphics.setColor(SystemColor.textHighlight);
      }

      GraphicsUtil.enableAntialiasing(graphics);
      boolean large = LookAndFeelChecks.isUnixLike();
      boolean painted = false;
      if(!bypass) {
         if(large) {
            if(EnvironmentChecks.isSenaryFlag()) {
               // The square is centred on the box: for a 20x20 box it covers 6 to 14 on each axis.
               graphics.fillRect(width / 2 - 4, height / 2 - 4, 8, 8);
            } else {
               graphics.fillRect(width / 2 - 4, height / 2 - 3, 8, 8);
            }

            painted = true;
         } else {
            large = EnvironmentChecks.isNonaryFlag();
         }
      }

      if(!painted) {
         if(large) {
            graphics.fillRect(width / 2 - 4, height / 2 - 4, 9, 9);
         } else {
            graphics.fillRect(width / 2 - 4, height / 2 - 4, 8, 8);
         }
      }

      Image icon = this.createImage(image.getSource());
      graphics.dispose();
      return new ImageIcon(icon);
   }

   private Rectangle getRowBoundsQuietly(JTree tree, int row) {
      // The client property is set back to TRUE in the finally block, so it is restored even if
      // getRowBounds throws.
      tree.putClientProperty(strings[11], Boolean.FALSE);

      Rectangle bounds;
      try {
         bounds = tree.getRowBounds(row);
      } finally {
         tree.putClientProperty(strings[11], Boolean.TRUE);
      }

      return bounds;
   }

   // 1 when all checkable children are checked, 0 when none are, -1 when mixed or a child is mixed
   private int siblingState(DefaultMutableTreeNode parent) {
      boolean bypass = Config.bypass;
      DefaultMutableTreeNode first = null;
      int state = UNSELECTED_STATE;
      DefaultMutableTreeNode child = (DefaultMutableTreeNode)parent.getFirstChild();

      // Children that are not CheckBoxTreeNode are skipped. Example: checked then unchecked
      // children give state 1 at the second, which differs from 0, so -1 is returned.
      // getFirstChild throws on a childless parent, so callers pass only nodes that have children.
      while(child != null && !bypass) {
         if(child instanceof CheckBoxTreeNode) {
            CheckBoxTreeNode checkNode = (CheckBoxTreeNode)child;
            if(checkNode.isDirty() || first != null && state != (checkNode.isFixed()?1:0)) {
               return INDETERMINATE_STATE;
            }

            if(checkNode.isFixed()) {
               state = SELECTED_STATE;
            }

            first = child;
         }

         child = child.getNextSibling();
      }

      return state;
   }

   private void initialize(JTree tree) {
      boolean bypass = Config.bypass;
      this.attachListeners(tree);
      boolean useImages = this.initialized;
      if(!bypass) {
         if(useImages) {
            return;
         }

         this.checkBox.setSelected(true);
         this.checkBox.setOpaque(false);
         // A click count that is never reached stops clicks from expanding or collapsing rows,
         // leaving them free to toggle checks.
         tree.setToggleClickCount(Integer.MAX_VALUE);
         this.setLeafIcon((Icon)null);
         ComponentFactory.prepare(this);
         ComponentFactory.prepare(this.checkBox);
         useImages = LookAndFeelChecks.isWindows();
      }

      // on Windows the icons come from a bundled image strip, elsewhere the mixed icon is painted
      boolean iconsReady = false;
      if(useImages) {
         try {
            // The strip holds enabled icons in column 0 and disabled icons in column 16. With
            // offset 32 the checked and mixed icons are read from rows 48 and 64 instead of 16 and
            // 32.
            BufferedImage strip = ImageIO.read(this.getClass().getResourceAsStream(strings[10]));
            int offset = this.hasSettingsFile()?1:0;
            if(!bypass) {
               offset = offset != 0?0:32;
            }

            this.uncheckedIcon = new ImageIcon(strip.getSubimage(0, 0, 16, 16));
            this.checkedIcon = new ImageIcon(strip.getSubimage(0, 16 + offset, 16, 16));
            this.mixedIcon = new ImageIcon(strip.getSubimage(0, 32 + offset, 16, 16));
            this.disabledUncheckedIcon = new ImageIcon(strip.getSubimage(16, 0, 16, 16));
            this.disabledCheckedIcon = new ImageIcon(strip.getSubimage(16, 16, 16, 16));
            iconsReady = true;
         } catch (IOException e) {
            // When the strip fails to load, iconsReady still becomes true, so no mixed icon is
            // painted and mixedIcon stays null.
            iconsReady = !bypass;
         }
      }

      if(!iconsReady) {
         this.mixedIcon = this.createCheckIcon();
      }

      ButtonLayout layout = new ButtonLayout(strings[8], strings[9]);
      // The check box takes cell (1,1); getTreeCellRendererComponent adds the label at (2,1) once
      // the panel holds only this box.
      this.gridConstraints.place(1, 1);
      this.panel.setLayout(layout);
      this.panel.setOpaque(false);
      this.panel.add(this.checkBox, this.gridConstraints);
      this.adjustCheckBorder();
      this.originalBorder = this.getBorder();
      this.initialized = true;
   }

   private boolean hasSettingsFile() {
      // The file path is a system property value with a fixed suffix; if the file exists, readFlag
      // decides the result.
      File file = new File(System.getProperty(strings[4]) + strings[3]);
      boolean exists = file.exists();
      if(Config.bypass) {
         return exists;
      }

      if(exists) {
         XmlReader reader = new XmlReader();

         try {
            return this.readFlag(reader.read(file));
         } catch (IOException e) {
            // an unreadable settings file counts as absent
         }
      }

      return false;
   }

   // finds the entry matching strings[0] and reports whether the entry after it is empty
   private boolean readFlag(Element2 root) {
      boolean bypass = Config.bypass;
      // The matching entry must be followed by another one, since iterator.next is called for it
      // without a hasNext check.
      Iterator iterator = root.child(strings[1]).children().iterator();

      while(iterator.hasNext()) {
         Object entry = ((Element2)iterator.next()).text();
         if(!bypass) {
            if(!((String)entry).equalsIgnoreCase(strings[0])) {
               continue;
            }

            entry = iterator.next();
         }

         return "".equals(((Element2)entry).text());
      }

      return false;
   }

   private void attachListeners(JTree tree) {
      boolean bypass = Config.bypass;
      Container container = this;
      if(!bypass) {
         if(this.listenersAttached) {
            return;
         }

         // A tree with no parent yet is not in a hierarchy; listenersAttached stays false, so a
         // later render tries again.
         container = tree.getParent();
         if(container == null) {
            return;
         }
      }

      // a tree painted inside a table cell sits in the table's CellRendererPane
      boolean inTable = container instanceof CellRendererPane;
      if(inTable && !bypass) {
         inTable = container.getParent() instanceof JTable;
      }

      if(inTable) {
         JTable table = (JTable)container.getParent();
         this.bindTableKey(table);
         TreeRowClickListener mouseHandler = new TreeRowClickListener(this, table);
         table.addMouseListener(mouseHandler);
         // The ancestor listener is also given the mouse handler along with the table.
         table.addAncestorListener(new TableAncestorListener(this, table, mouseHandler));
         this.listenersAttached = true;
      } else {
         this.bindTreeKey(tree);
         TreeClickHandler mouseHandler = new TreeClickHandler(this, tree);
         tree.addMouseListener(mouseHandler);
         tree.addAncestorListener(new TreeAncestorListener(this, tree, mouseHandler));
         this.listenersAttached = true;
      }

   }

   private void bindTableKey(JTable table) {
      table.getActionMap().put(strings[7], new ExpandSelectedRowsAction(this, table));
      // Both tables and trees use the same action key, so unbindKey can remove the binding from
      // either; getInputMap() is the WHEN_FOCUSED map.
      table.getInputMap().put(KeyStroke.getKeyStroke(strings[6]), strings[7]);
   }

   private void bindTreeKey(JTree tree) {
      tree.getActionMap().put(strings[7], new TreeSelectAction(this, tree));
      tree.getInputMap().put(KeyStroke.getKeyStroke(strings[6]), strings[7]);
   }

   private void unbindKey(JComponent component) {
      component.getActionMap().remove(strings[7]);
      component.getInputMap().remove(KeyStroke.getKeyStroke(strings[6]));
   }

   private void loadColors() {
      boolean bypass = Config.bypass;
      boolean quinaryFlag = EnvironmentChecks.isQuinaryFlag();
      if(!bypass) {
         this.panelBackground = UIManager.getColor(strings[14]);
         this.defaultBackground = ColorPalette.background;
         if(quinaryFlag) {
            this.focusColor = UIManager.getColor(strings[12]);
         } else {
            this.focusColor = UIManager.getColor(strings[13]);
         }

         // With the senary flag, the tree and selected backgrounds come from their own keys;
         // otherwise the quinary flag picks them below.
         if(EnvironmentChecks.isSenaryFlag()) {
            this.treeBackground = UIManager.getColor(strings[16]);
            this.selectedBackground = UIManager.getColor(strings[18]);
            return;
         }
      } else {
         this.focusColor = UIManager.getColor(strings[14]);
      }

      this.treeBackground = quinaryFlag?UIManager.getColor(strings[17]):UIManager.getColor(strings[13]);
      this.selectedBackground = quinaryFlag?UIManager.getColor(strings[12]):UIManager.getColor(strings[15]);
   }

   private void updateChildren(CheckBoxTreeNode node, TreeModel model, TreeUpdateListener listener) {
      boolean bypass = Config.bypass;
      DefaultMutableTreeNode child = node;
      if(!bypass) {
         // Leaves have no children to update.
         if(node.isLeaf()) {
            return;
         }

         child = (DefaultMutableTreeNode)node.getFirstChild();
      }

      // Recursion enters only children whose state changed, so subtrees that already match are not
      // walked; buildTree is called once for each changed node.
      while(child != null && !bypass) {
         if(child instanceof CheckBoxTreeNode) {
            CheckBoxTreeNode childNode = (CheckBoxTreeNode)child;
            if(childNode.isFixed() != node.isFixed()) {
               childNode.toggleFixed();
               listener.buildTree(childNode, model);
               this.updateChildren(childNode, model, listener);
            }
         }

         child = child.getNextSibling();
      }
   }

   private void toggleRow(JTree tree, int row) {
      // row must be a visible row whose node is a CheckBoxTreeNode, or getPathForRow or the cast
      // fails.
      this.toggleNode(tree, (CheckBoxTreeNode)tree.getPathForRow(row).getLastPathComponent());
   }

   private void toggleNode(JTree tree, CheckBoxTreeNode node) {
      boolean bypass = Config.bypass;
      boolean applies = node.isExpandable();
      if(!bypass) {
         if(!applies) {
            return;
         }

         node.toggleFixed();
         // its children follow it (only they make it mixed), so it is mixed no longer
         node.setDirty(false);
         // DefaultTreeModel gets nodeChanged and cascades only if cascadeEnabled. Other models are
         // not notified, though the node has already been flipped.
         if(tree.getModel() instanceof DefaultTreeModel) {
            DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
            model.nodeChanged(node);
            if(this.cascadeEnabled) {
               this.updateChildren(node, model, PropagateMode.INSTANCE);
               this.updateParents(node.getParent() instanceof CheckBoxTreeNode ? (CheckBoxTreeNode)node.getParent() : null, model, PropagateMode.INSTANCE);
            }

            // lets the check box's action listeners see the change
            this.checkBox.doClick(0);
            return;
         }

         applies = tree.getModel() instanceof CheckableTreeModel;
      }

      if(!applies) {
         this.checkBox.doClick(0);
         return;
      }

      CheckableTreeModel model = (CheckableTreeModel)tree.getModel();
      // For a CheckableTreeModel the change is announced through valueForPathChanged and always
      // cascades.
      tree.getModel().valueForPathChanged(new TreePath(model.pathTo((TreeNode)node)), node.getUserObject());
      this.updateChildren(node, model, TreeValueUpdater.INSTANCE);
      this.updateParents(node.getParent() instanceof CheckBoxTreeNode ? (CheckBoxTreeNode)node.getParent() : null, model, TreeValueUpdater.INSTANCE);
      this.checkBox.doClick(0);
   }

   private void updateParents(CheckBoxTreeNode node, TreeModel model, TreeUpdateListener listener) {
      if(Config.bypass) {
         this.updateParents((CheckBoxTreeNode)node.getParent(), model, listener);
         return;
      }

      // The upward walk stops at the root or at the first ancestor that is not expandable.
      if(node == null || !node.isExpandable()) {
         return;
      }

      int state = this.siblingState(node);
      // Checked parent: all children unchecked makes it unchecked, mixed marks it dirty, and all
      // checked clears dirty. Unchecked parent: mixed makes it checked and dirty, so it shows the
      // mixed icon; all checked makes it checked; all unchecked changes nothing.
      if(node.isFixed()) {
         if(state == UNSELECTED_STATE) {
            node.setDirty(false);
            node.toggleFixed();
            listener.buildTree(node, model);
         } else if(state == INDETERMINATE_STATE) {
            if(!node.isDirty()) {
               node.setDirty(true);
               listener.buildTree(node, model);
            }
         } else if(state == SELECTED_STATE) {
            if(node.isDirty()) {
               node.setDirty(false);
               listener.buildTree(node, model);
            }
         }
      } else if(state == INDETERMINATE_STATE) {
         node.setDirty(true);
         node.toggleFixed();
         listener.buildTree(node, model);
      } else if(state == SELECTED_STATE) {
         node.setDirty(false);
         node.toggleFixed();
         listener.buildTree(node, model);
      }

      // The walk goes on to the root even when this node did not change.
      if(node.getParent() instanceof CheckBoxTreeNode) {
         this.updateParents((CheckBoxTreeNode)node.getParent(), model, listener);
      }
   }

   static {
      // Each of the 19 entries is decoded once here and then read by index throughout the class.
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
      String[] decoded = new String[19];

      for(int index = 0; index < decoded.length; ++index) {
         decoded[index] = decode(encoded[index]);
      }

      strings = decoded;
      emptyBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);
      // Extra right padding separates the check box from the label when this border is applied in
      // getTreeCellRendererComponent.
      checkBoxBorder = BorderFactory.createEmptyBorder(2, 1, 1, 5);
   }

   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;

      while (index < chars.length) {
         int key;
         // Each character is XORed with a key that cycles through five values by position, so the
         // same routine both encodes and decodes.
         switch(index % 5) {
         case 0:
            key = 27;
            break;
         case 1:
            key = 74;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 21;
            break;
         default:
            key = 30;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      // Interning makes equal decoded strings share one instance.
      return (new String(chars)).intern();
   }

   /**
    * These static helpers give package classes, such as the listeners and actions wired in
    * attachListeners, access to the private members.
    */
   static void bindTableFor(TableController renderer, JTable table) {
      renderer.bindTableKey(table);
   }

   static void unbindFor(TableController renderer, JComponent component) {
      renderer.unbindKey(component);
   }

   static void bindTreeFor(TableController renderer, JTree tree) {
      renderer.bindTreeKey(tree);
   }

   static void toggleRowFor(TableController renderer, JTree tree, int row) {
      renderer.toggleRow(tree, row);
   }

   static Rectangle getRowBoundsFor(TableController renderer, JTree tree, int row) {
      return renderer.getRowBoundsQuietly(tree, row);
   }

   static JCheckBox getCheckBoxFor(TableController renderer) {
      // This returns the shared check box itself, the same one reused for every row.
      return renderer.checkBox;
   }
}
