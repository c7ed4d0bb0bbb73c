/*
 * Draws a small L-shaped resize grip in the bottom-right corner of the pane, after normal
 * painting. With UiSupport.paintFlag clear, it draws only when shouldShowGrip finds a visible
 * scroll bar, a window that is not a non-resizable Frame or Dialog, and the pane flush with the
 * window's inner bottom-right corner. With the flag set, the grip is always drawn.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

final class ResizeGripScrollPane extends JScrollPane {

  ResizeGripScrollPane(Component c) {
    super(c);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if ( ! UiSupport.paintFlag ) {
      if (! shouldShowGrip(g) ) {
        return;
      }
    } 
    
    drawResizeGrip(g);
  }
 
  /**
   * Returns true only when every check passes. With paintFlag set, it checks just the horizontal
   * bar's visibility.
   */
  private boolean shouldShowGrip(
      Graphics g) {
    final boolean p = UiSupport.paintFlag;
    
    if ( p ) {
      return this.horizontalScrollBar.isVisible();
    }
    
    int y;
    // At least one scroll bar must exist and be visible, or no grip is needed.
    if ( this.horizontalScrollBar != null
        && this.horizontalScrollBar.isVisible()
    || this.verticalScrollBar != null
    && this.verticalScrollBar.isVisible() ){
      
    } else {
      return false;
    }
    Window w = SwingUtilities.getWindowAncestor(this);
    
    // Only Frames and Dialogs are tested for resizability; any other window type passes this step.
    if ( w instanceof Frame ) {
      if ( ! ((Frame) w).isResizable() ) {
        return false;
      }
    } else {
      if ( w instanceof Dialog ) {
        if ( ! ((Dialog) w).isResizable() ) {
          return false;
        }
      } 
    }
    
    Insets i = w.getInsets();
    // Example: a window 800 wide with a right inset of 8, and the pane at window x 592 with width
    // 200, gives 592+200 = 792 = 800-8, so the right edge matches. The bottom edge is then tested
    // the same way against height minus the bottom inset.
    Point pt = SwingUtilities.convertPoint(this, 0, 0, w);
    pt.x += getWidth();
    
    if ( pt.x == w.getWidth() - i.right ){
      pt.y += getHeight();
      y = pt.y;
    } else {
      return false;
    }
    
    if ( y == w.getHeight() - i.bottom) {
      return true;
    } 
    
    return false;
  }

  private void drawResizeGrip(Graphics g) {
    g.setColor(ComponentFactory.getGripColor());
    // Both lines start at 15 pixels from the right and bottom edges: one runs down to the bottom
    // edge, and the other starts one pixel further right so the corner pixel is not drawn twice.
    g.drawLine(getWidth() - 15, getHeight() - 15, getWidth() - 15, getHeight());
    g.drawLine(getWidth() - 14, getHeight() - 15, getWidth(), getHeight() - 15);
  }
}
