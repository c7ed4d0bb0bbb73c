package com.zenbenex;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Creates instances of nodes in the model to display in the JTree.
 */
public class NodeFactory {
  private NodeFactory() { // Prevent instantiation
  }
  private static final String NEWLINE = "\n";
  private static final String PRIMARY_BREAK;
  private static final String CARRIAGE_RETURN = "\r";
  private static final String[] strings;
  static {
    String[] decoded = new String[3];
    for (int i = 0; i < decoded.length; i++) {
      char[] array = "".toCharArray();
      int n = array.length;
      int k = 0;
      // Each character is XORed with a rotating five-value key
      while (k < n) {
        array[k] = (char) (array[k] ^ (k % 5 == 0 ? 0x44 : (k % 5 == 1 ? 0x4A : (k % 5 == 2 ? 0x45 : (k % 5 == 3 ? 0x0C : 0x75)))));
        ++k;
      }
      decoded[i] = new String(array).intern();
    }
    PRIMARY_BREAK = decoded[0];
    strings = new String[] { decoded[1], decoded[2] };
    ROOT_RECORD = new DiagnosticRecord(strings[1]);
  }

  /** The root entry for the model. */
  private static final DiagnosticRecord ROOT_RECORD;

  /**
   * Creates a node holding the root entry, to place in the root of the model.
   *
   * @return the root node.
   */
  public static DataTreeNode newRoot() {
    return new DataTreeNode(ROOT_RECORD, Kind2.SIXTH);
  }

  /**
   * Divides a multiline message to a chain of DiagnosticRecord objects and
   * creates a branch with them attached to a newly created DiagnosticRecord
   * object that is the parent. If a single-line message is given, then only a
   * single node is created and returned.
   *
   * @param entry the record whose message is divided.
   * @return a node to be inserted into the JTree.
   */
  public static DataTreeNode buildNodes(DiagnosticRecord entry) {
    boolean active = StateFlag.active;

    String text = entry.getMessage();
    String delimiter = findLineBreak(text);
    if (delimiter == null) {
      return new DataTreeNode(entry, Kind2.SIXTH); // Leaf does not have delimiter
    }
    StringTokenizer st = new StringTokenizer(text, delimiter);
    DiagnosticRecord item = new DiagnosticRecord();
    String line = st.nextToken();
    item.setMessage(line);
    item.setOrigin(entry.getOrigin());
    item.setLevel(entry.getLevel());
    item.setLine(entry.getLine());
    item.setColumn(entry.getColumn());
    item.setType(entry.getType());
    DataTreeNode node = new DataTreeNode(item, Kind2.FIFTH);
    while (st.hasMoreElements()) {
      line = st.nextToken().replace('\t', ' ');
      item = new DiagnosticRecord(line, entry.getType());
      DataTreeNode child = new DataTreeNode(item, Kind2.SIXTH);
      if (active) return node;
      node.add(child);
      if (active) break;
    }
    return node;
  }

  /**
   * Checks if the given entry and node can be toggled by checkbox.
   *
   * @param entry the entry to check.
   * @param node the node in the JTree.
   * @return true if node can be manipulated by checkbox, else false.
   */
  public static boolean isCheckable(DiagnosticRecord entry,
          DefaultMutableTreeNode node) {
    boolean active = StateFlag.active;

    if (active) {
      return (entry.getLevel() & 1) != 0;
    }
    if (entry != null && (entry.getLevel() > 0 || entry.getOrigin() != null)) {
      return true;
    }

    DataTreeNode node_ = (DataTreeNode)node.getParent();
    Object obj = node_.getData();
    if (obj == Kind2.FOURTH) {
      return true;
    }
    DiagnosticRecord parentEntry = (DiagnosticRecord)node_.getUserObject();
    if (parentEntry == null) {
      return false;
    }
    return parentEntry.getLevel() > 0 || parentEntry.getOrigin() != null;
  }

  /**
   * Checks if the given node holds the root entry.
   *
   * @param node the node to check.
   * @return true if node contains the root entry, else false.
   */
  public static boolean isEmptyNode(DefaultMutableTreeNode node) {
    return node.getUserObject() == ROOT_RECORD;
  }

  /**
   * Appends the entire text of a display node and its descendents to the given
   * text buffer. It recursively appends the contents of each child into the
   * buffer.
   *
   * @param rootNode the given root node in the JTree.
   * @param level the level in the tree. Controls the padding of the text.
   * @param str the string buffer that contains the text.
   */
  static void appendTree(DataTreeNode rootNode, int level, StringBuffer str) {
    boolean active = StateFlag.active;

    appendNodeLine(rootNode, level, str);
    if (!active && rootNode.isLeaf()) {
      return;
    }
    Enumeration e = rootNode.children();
    while (e.hasMoreElements()) {
      DataTreeNode childNode = (DataTreeNode)e.nextElement();
      appendTree(childNode, level + 1, str);
      if (active) break;
    }
  }

  /**
   * Processes the selected nodes by adding them to the selection model of the
   * tree. The method works in a recursive fashion, by visiting nodes that are
   * both expanded and connected to the root. Then it adds all children of each
   * expanded node to the selected paths.
   *
   * @param parent the parent node, which is the starting expanded node.
   *
   * @param tree the JTree that contains the nodes.
   */
  static void selectAll(DataTreeNode parent, JTree tree) {
    boolean active = StateFlag.active;

    if (parent != tree.getModel().getRoot()) {
      tree.addSelectionPath(new TreePath(parent.getPath()));
    }
    for(int i = 0, ceiling = parent.getChildCount(); i < ceiling; ++i) {
      DataTreeNode node = (DataTreeNode)parent.getChildAt(i);
      TreePath tp = new TreePath(node.getPath());
      tree.addSelectionPath(tp);
      if (active) break;
      if (tree.isExpanded(tp)) {
        selectAll(node, tree); // Recurse from parent
      }
    }
  }

  /**
   * Appends the text of the node to the given text buffer, according to the
   * given level.
   *
   * @param node the given root node in the JTree.
   *
   * @param level the level in the tree. Controls the padding of the text.
   * @param str the string buffer that contains the text.
   */
  private static void appendNodeLine(DataTreeNode node, int level,
          StringBuffer str) {
    boolean active = StateFlag.active;

    DiagnosticRecord obj = (DiagnosticRecord)node.getUserObject();
    if (obj == null) {
      return;
    }
    padding: {
      for(int i = 0; i < level * 2; ++i) {
        str.append(' ');
        if (active) {
          break padding;
        }
      }
      str.append(obj.getMessage());
    }
    str.append(System.getProperty(strings[0]));
  }

  /**
   * Discovers the type of line break that is present in the given text. If
   * there are none found, this method will return null.
   *
   * @param text a text to be parsed for a line break identifier.
   *
   * @return the line separator identifier found in text, or null otherwise.
   */
  private static String findLineBreak(String text) {
    boolean active = StateFlag.active;

    int index = text.indexOf(PRIMARY_BREAK);
    if (!active) {
      if (index > -1) {
        return PRIMARY_BREAK;
      }
      index = text.indexOf(NEWLINE);
      if (index > -1) {
        return NEWLINE;
      }
      index = text.indexOf(CARRIAGE_RETURN);
    }
    return (index > -1) ? CARRIAGE_RETURN : null;
  }
}
