package com.zenbenex;

import java.util.LinkedList;

/**
 * Collection class based on {@link LinkedList} whose clone also clones every element.
 *
 */
class TreeNode2List extends LinkedList<TreeNode3> {
  /** Reference to the {@link WriteContext} instance this class cooperates with. */
  final WriteContext owner;
  /**
   * Constructor, receiving reference to associated {@link WriteContext} class.
   * 
   * @param owner reference to associated {@link WriteContext} class.
   */
  TreeNode2List(WriteContext owner) {
    super();
    this.owner = owner;
  }
  /**
   * Clones this list, cloning all of its elements. The result list is based on a new
   * {@link LinkedList} instance.
   * 
   * @return cloned list object
   */
  @Override
  public LinkedList<TreeNode3> clone() {
    int state = ControlFlags.state;
    LinkedList<TreeNode3> result = new LinkedList<TreeNode3>();
    for (TreeNode3 child : this) {
      if (state != 0)
        return result;
      result.add((TreeNode3) child.clone());
      if (state != 0)
        break;
    }
    return result;
  }
}
