/*
 * Layout callback that sizes the dialog's message label and resizes the shell to fit it. The label
 * is measured for the shell's client width minus twice the margin. If its height changed, the
 * shell grows or shrinks by the difference, and the callback returns the new width and height. The
 * updating field is cleared around each shell resize, so layout calls that come back into
 * computeSizes during the resize return null. When StatusMessageDialog.disabled is true, every
 * call returns null, because the compared object is then this callback and never the label.
 */
package com.zenbenex;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import app.core.Annotated;
import app.core.Border2;
import app.core.Node2;
import app.core.Rules;
import app.core.LayoutCallback;

class ShellResizer extends LayoutCallback
{
  final Label label;
  final Composite composite;
  boolean updating = true;
  final StatusMessageDialog owner;

  ShellResizer(StatusMessageDialog owner, Label label,
      Composite composite)
  {
    super();
    this.owner = owner;
    this.label = label;
    this.composite = composite;
  }

  @Override
  public Annotated[] computeSizes(Node2 op)
  {
    boolean b = StatusMessageDialog.disabled;
    Object z = this;
    if (!b)
    {
      // Cleared only while this callback resizes the shell, so nested calls during that resize
      // return null.
      if (!updating)
      {
        return null;
      }
      z = op.getControl();
    }
    // Only the label gets sizes. Every other control gets null.
    if (z != label)
    {
      return null;
    }
    Rectangle bounds = owner.getShell().getClientArea();
    int vb = label.isVisible() ? 1 : 0;
    if (!b)
    {
      // A hidden label is sized against the owner's minimum width. vb is then forced to 1, so the
      // margin lookup always receives 1.
      if (vb == 0)
      {
        bounds.width = owner.getMinimumWidth();
      }
      vb = 1;
    }
    Border2 margins = Rules.border(vb);
    // Client width 400 with margin 10 gives 400 - 2 * 10 = 380 pixels for wrapping.
    int leftRight = (int) ((bounds.width)
        - 2f * margins.getMargin());
    // No room left after the margins means no size is given.
    if (leftRight <= 0)
    {
      return null;
    }
    Point oldSize = label.getSize();
    Point newSize =
        StatusMessageDialog.measureLabelFor(
            owner, composite, label, leftRight);
    // Grows or shrinks the shell so the wrapped label fits.
    int count = oldSize.x;
    resize:
    {
      if (!b)
      {
        // All paths below end with count 2. The old size is only compared when both its width and
        // height are positive.
        if (count > 0)
        {
          count = oldSize.y;
          if (!b)
          {
            if (count > 0)
            {
              count = oldSize.y;
              int target = newSize.y;
              if (!b)
              {
                if (count < target)
                {
                  Point fp = owner.getShell().getSize();
                  // Old height 40 and new height 60 grow the shell by 20. The layout, redraw and
                  // update run while updating is false.
                  fp.y +=
                      Math.abs(newSize.y - oldSize.y);
                  updating = false;
                  owner.getShell().setSize(fp);
                  owner.getShell().layout(true, true);
                  owner.getShell().redraw();
                  owner.getShell().update();
                  updating = true;
                  if (!b)
                  {
                    count = 2;
                    break resize;
                  }
                }
                count = oldSize.y;
                if (b)
                {
                  break resize;
                }
                target = newSize.y;
              }
              if (count > target)
              {
                Point fp = owner.getShell().getSize();
                // Old height 60 and new height 40 shrink the shell by 20. Only the shell's direct
                // children are laid out again.
                fp.y -=
                    Math.abs(newSize.y - oldSize.y);
                updating = false;
                owner.getShell().setSize(fp);
                owner.getShell().layout(
                    owner.getShell().getChildren());
                updating = true;
              }
              count = 2;
            }
            else
            {
              count = 2;
            }
          }
        }
        else
        {
          count = 2;
        }
      }
    }
    // Always two entries: slot 0 carries the new width and slot 1 the new height.
    Annotated[] bc = new Annotated[count];
    bc[0] = new Annotated(new Border2(
        newSize.x, 0, ""), "");
    bc[1] = new Annotated(new Border2(
        newSize.y, 0,
        ""),
        "");
    return bc;
  }
}
