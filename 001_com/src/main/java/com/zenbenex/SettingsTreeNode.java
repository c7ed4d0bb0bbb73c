/*
 * Tree node carrying a display label and three flags: expandable, fixed and dirty. When
 * Flags.strict is false, attaching a SettingsTreeNode child with propagation turns a non-fixed
 * parent fixed if the child is fixed, and turns a fixed parent dirty if the child is not fixed.
 * toggleFixed then steps a dirty fixed node to clean fixed, a clean fixed node to not fixed, and a
 * non-fixed node back to fixed.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class SettingsTreeNode extends DefaultMutableTreeNode
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  private boolean expandable;
  private boolean dirty;
  private boolean fixed;
  private String label;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  public SettingsTreeNode(final String s, final boolean b)
  {
    // The two-argument form always makes the node expandable.
    this(s, true, b);
  } // end of <SettingsTreeNode>

  public SettingsTreeNode(final String label, final boolean expandable, final boolean fixed)
  {
    super();
    this.label = label;
    this.expandable = expandable;
    this.fixed = fixed;
  } // end of <SettingsTreeNode>

  //--------------------------------------------------------------------------
  // Overridden methods
  //--------------------------------------------------------------------------

  public void add(final MutableTreeNode mutableTreeNode)
  {
    // Plain add goes through attachChild with propagation turned on.
    this.attachChild(mutableTreeNode, true);
  } // end of method <add>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  public void attachChild(final MutableTreeNode mutableTreeNode, final boolean b)
  {
    final boolean b2 = Flags.strict;
    super.add(mutableTreeNode);
    if (b2) {
      if (mutableTreeNode instanceof SettingsTreeNode) {
        return;
      }
      ((SettingsTreeNode)mutableTreeNode).dirty = true;
      return;
    }
    // Children that are not SettingsTreeNode, or a false b, attach without changing this node's
    // flags.
    if (!(mutableTreeNode instanceof SettingsTreeNode) || !b) {
      return;
    }
    final SettingsTreeNode child = (SettingsTreeNode)mutableTreeNode;
    // Example: a non-fixed parent gaining a fixed child becomes fixed but not dirty; a fixed,
    // clean parent gaining a non-fixed child becomes dirty.
    if (!this.fixed) {
      if (child.isFixed()) {
        this.fixed = true;
      }
      return;
    }
    if (this.dirty || child.isFixed()) {
      return;
    }
    this.dirty = true;
  } // end of method <attachChild>

  public boolean isDirty()
  {
    return this.dirty;
  } // end of method <isDirty>

  public boolean isExpandable()
  {
    return this.expandable;
  } // end of method <isExpandable>

  public boolean isFixed()
  {
    return this.fixed;
  } // end of method <isFixed>

  public void setDirty(final boolean dirty)
  {
    this.dirty = dirty;
  } // end of method <setDirty>

  public void setFixed(final boolean b)
  {
    this.fixed = b;
  } // end of method <setFixed>

  public void toggleFixed()
  {
    final boolean b = Flags.strict;
    // With Flags.strict set, toggling only ever sets fixed to true.
    if (!b && this.fixed) {
      if (this.dirty) {
        this.dirty = false;
        return;
      }
      this.fixed = false;
      return;
    }
    this.fixed = true;
  } // end of method <toggleFixed>

  public String toString()
  {
    // JTree's default rendering shows toString, so the label is the text displayed for this node.
    return this.label;
  } // end of method <toString>
} // end of class
