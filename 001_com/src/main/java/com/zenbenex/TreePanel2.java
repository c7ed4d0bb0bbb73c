package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

final class TreePanel2 extends JPanel {
   public TreePanel2() {
      buildUi();
   }

   @Override
   public void removeNotify() {
      super.removeNotify();
      try {
         FormatHistory.getInstance().save();
      } catch (IOException e) {}
   }
   
   private void addPath(TreeNode2 parent, String val, long size) {
      int flag = BuildFlags.mode;
      int i;
      if ((i=val.indexOf(File.separatorChar))>-1) {
         String s=val.substring(0, i);
         int j = findChildIndex(parent,s);
         if (flag == 0 && j>-1) {
            addPath((TreeNode2)parent.getChildAt(j), val.substring(i+1), size);
         } else {
            TreeNode2 node = new TreeNode2(this, s);
            treeModel.insertNodeInto(node, parent, findInsertIndex(node, parent));
            addPath(node, val.substring(i+1), size);
         }
         if (flag == 0) return;
      }
      TreeNode2 node = new TreeNode2(this, val);
      if (flag == 0 && indexOfNode(parent, node)!=-1) return;
      treeModel.insertNodeInto(node, parent, findInsertIndex(node, parent));
   }
   private int indexOfNode(TreeNode2 parent, TreeNode2 other) {
      return findChildIndex(parent,TreeNode2.getName(other));
   }
   private int findChildIndex(TreeNode2 parent, String element) {
      int flag = BuildFlags.mode;
      Enumeration children = parent.children();
      while (children.hasMoreElements()) {
         TreeNode2 n = (TreeNode2)children.nextElement();
         int slash = slashSeparator ? 1 : 0;
         if (flag != 0) return slash;
         if (slash != 0) {
            if (TreeNode2.getName(n).equals(element)) return parent.getIndex(n);
         } else if (TreeNode2.getName(n).equalsIgnoreCase(element)) {
            return parent.getIndex(n);
         }
      }
      
      return -1;
   }

   private int findInsertIndex(TreeNode2 child, TreeNode2 parent) {
      int flag = BuildFlags.mode;
      int index = 0;
      Enumeration children = parent.children();
      
      while (children.hasMoreElements()) {
         int order = child.compareTo((TreeNode2)children.nextElement());
         if (flag != 0 || order < 0) {
            break;
         }

         ++index;
      }

      return index;
   }


   private void buildUi() {
      int flag = BuildFlags.mode;
      setPreferredSize(new Dimension(450, 500));
      JPopupMenu menu = ComponentFactory.createPopupMenu();

      Action collapseAction = new CollapseAction(this);
      collapseAction.setEnabled(false);
      menu.add(collapseAction);
      char sep = File.separatorChar;
      if (flag == 0) sep = sep == '/' ? '\u0001' : '\0';
      slashSeparator = (sep & 1) != 0;
      rootNode = new TreeNode2(this, LocaleBundles.getBundle(ownerClassName).getString(labels[0]) + labels[1] + App.getInstance().getDataDirectory() + "");
      tree = new JTree(rootNode);
      tree.putClientProperty(labels[4], labels[2]);
      tree.setScrollsOnExpand(true);
      tree.setLargeModel(true);
      tree.setCellRenderer(new IconTreeCellRenderer());
      tree.addMouseListener(new TreePopupAdapter(this, collapseAction, menu));
      
      treeModel = (DefaultTreeModel)tree.getModel();
      JScrollPane scrollPane = ComponentFactory.createScrollPane((Component) tree);
      if (flag == 0) {
         if (Platform.isWindows()) {
            scrollPane.setBorder(null);
         }
         this.setLayout(new BorderLayout());
         String borderSide = labels[3];
         this.add(scrollPane, borderSide);
         addEntries(FormatHistory.getInstance().getEntries());
         tree.expandRow(0);
      }
   }

   private void addEntries(Map entries) {
      int flag = BuildFlags.mode;
      for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
         String value = (String) entry.getKey();
         Long size = (Long) entry.getValue();
         this.addPath(rootNode, value, size.longValue());
         if (flag != 0) break;
      }
   }   

   private void deleteNode(TreePath path) {
      TreeNode2 node = (TreeNode2)path.getLastPathComponent();
      deleteSubtree(node);
   }
   
   private void deleteSubtree(TreeNode2 node) {
      int flag = BuildFlags.mode;
      if (flag == 0 && node.isLeaf()) {
         try {
            FormatHistory.getInstance().delete(TreeNode2.getPath(node));
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }

      Enumeration children = node.children();
      while (children.hasMoreElements()) {
         deleteSubtree((TreeNode2)children.nextElement());
         if (flag != 0) break;
      }
   }
   
   private void removeNode(final TreePath path) {
      TreePath parentPath = path.getParentPath();
      if (BuildFlags.mode == 0) {
         if (parentPath == null) return;
         deleteNode(path);
      }
      treeModel.removeNodeFromParent((TreeNode2)path.getLastPathComponent());      
   }
   
   private DefaultTreeModel treeModel;
   private JTree tree;
   private TreeNode2 rootNode;
   private static final String ownerClassName = AppMain.class.getName();
   private boolean slashSeparator;
   
 
   static JTree getTree(TreePanel2 param) {return param.tree;}
   static TreeNode2 getRoot(TreePanel2 param) {return param.rootNode;}
   static boolean isSlashSeparator(TreePanel2 param) {return param.slashSeparator;}
   static void removePath(TreePanel2 param, TreePath path) {param.removeNode(path);}

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 19;
            break;
         case 1:
            key = 69;
            break;
         case 2:
            key = 3;
            break;
         case 3:
            key = 48;
            break;
         default:
            key = 69;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String[] labels;
   static {
      labels = new String[] {
         decode(""),
         decode(""),
         decode(""),
         decode(""),
         decode("")
      };
   }

}
