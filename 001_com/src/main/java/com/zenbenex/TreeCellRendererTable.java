/*
 * A JTree that also acts as a table cell renderer, drawing the tree row that matches the table row
 * being painted. The render call records the row. getWidth and setBounds size the tree to its
 * owner's full width and height, and paint shifts the graphics so the recorded row falls in the
 * cell. Row height changes are passed on to the owner, and the selection colors are read from
 * UIManager once, at construction.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

class TreeCellRendererTable extends JTree implements TableCellRenderer {
  /**
   * The table row last passed to the renderer; paint uses it to work out the vertical offset.
   */
  protected int           renderRow;
  final TreeSource         treeTable;

  private Color           selectedBackground;
  private Color           selectedForeground;
  
  private static final String[] strings;

  public TreeCellRendererTable(TreeSource owner, TreeModel model) {
    super(model);
    treeTable = owner;
    updateColors();
    putClientProperty(strings[5], Boolean.TRUE);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus,
      int row, int column) {
    int level = Flags.level;
    boolean show = selected;
    if (level == 0) {
      // A selected cell is painted opaque. It uses the selection colors only while focus is inside
      // the table, and otherwise the palette's foreground and alternate background.
      if (show) {
        boolean focused = FocusUtils.hasFocusWithin(table);
        setOpaque(true);
        show = focused;
        setForeground(show ? selectedForeground : ColorPalette.foreground);
        show = focused;
        setBackground(show ? selectedBackground : ColorPalette.altBackground);
        if (level == 0) {
          renderRow = row;
          return this;
        }
      }
      // Unselected cells are transparent; when the senary check holds, the table's background is
      // set to the panel color.
      setOpaque(false);
      if (level != 0) return this;
      show = EnvironmentChecks.isSenaryFlag();
    }
    if (show)
      table.setBackground(ColorPalette.panelBackground);
    renderRow = row;
    return this;
  }

  @Override
  public int getWidth() {
    return treeTable.getWidth();
  }

  @Override
  public void paint(Graphics g) {
    // For example, with renderRow 3 and a row height of 20 the graphics move up 60 pixels, so row
    // 3 is drawn at the top of the cell.
    int i = renderRow * getRowHeight();
    g.translate(0, -i);
    // Copies the owner's selected rows into its tree before painting, so the selection shown
    // matches the table.
    int ai[] = treeTable.getSelectedRows();
    treeTable.tree.setSelectionRows(ai);
    super.paint(g);
  }

  @Override
  public void setBounds(int x, int y, int w, int h) {
    // The y coordinate is forced to zero and the height to the owner's, which keeps every row laid
    // out for the shift in paint.
    super.setBounds(x, 0, w, treeTable.getHeight());
  }

  @Override
  public void setRowHeight(int rowHeight) {
    int level = Flags.level;
    if (rowHeight > 0) {
      super.setRowHeight(rowHeight);
      // the owner is still unset while the tree's constructor runs
      TreeSource treeTable2 = treeTable;
      if (level == 0) {
        if (treeTable2 == null)
          return;
        treeTable2 = treeTable;
      }
      // Returns early when the owner already has this height, so an equal value is not sent back.
      if (level == 0) {
        if (treeTable2.getRowHeight() == rowHeight)
          return;
        treeTable2 = treeTable;
      }
      treeTable2.setRowHeight(getRowHeight());
    }
  }

  @Override
  public void updateUI() {
    super.updateUI();
    TreeCellRenderer treecellrenderer = getCellRenderer();
    if (Flags.level == 0) {
      if (!(treecellrenderer instanceof DefaultTreeCellRenderer))
        return;
      treecellrenderer = getCellRenderer();
    }
    DefaultTreeCellRenderer defaulttreecellrenderer = (DefaultTreeCellRenderer) treecellrenderer;
    // Removes the border drawn around the selected node, but only when the renderer is a
    // DefaultTreeCellRenderer.
    defaulttreecellrenderer.setBorderSelectionColor(null);
  }
  
  private void updateColors() {
    int i = Flags.level;
    // The quinary check picks the background key. The foreground checks the senary flag first and
    // then the quinary flag, and falls back to the third key.
    selectedBackground = EnvironmentChecks.isQuinaryFlag() ? UIManager
        .getColor(strings[0]) : UIManager
        .getColor(strings[4]);
    boolean flag = EnvironmentChecks.isSenaryFlag();
    if (i == 0) {
      if (flag) {
        selectedForeground = UIManager
            .getColor(strings[3]);
        if (i == 0)
          return;
      }
      flag = EnvironmentChecks.isQuinaryFlag();
    }
    if (flag) {
      selectedForeground = UIManager
          .getColor(strings[1]);
      if (i == 0)
        return;
    }
    selectedForeground = UIManager
        .getColor(strings[2]);
  }

  static {
    String[] sources = { "", "", "", "", "", "" };
    String j[] = new String[6];
    for (int k = 0; k < j.length; k++) {
      char[] ac = sources[k].toCharArray();
      int l = 0x00000000;
      // a single character is decoded before the length check
      boolean flag = ac.length == 1;
      while (true) {
        if (flag) {
          char c = ac[l];
          int mask;
          switch (l % 5) {
          case 0:
            mask = 64;
            break;
          case 1:
            mask = 66;
            break;
          case 2:
            mask = 57;
            break;
          case 3:
            mask = 109;
            break;
          default:
            mask = 3;
            break;
          }
          ac[l] = (char)(c ^ mask);
          l++;
        }
        if (ac.length <= l) break;
        flag = true;
      }
      j[k] = new String(ac).intern();
    }
    strings = j;
  }
}
