/*
 * Records, on each mouse press, the pointer's screen position minus the owner window's top-left
 * corner, and stores the two offsets on the owner.
 */
package com.zenbenex;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * 
 * Records the offset of a mouse press relative to the dragged window.
 */
class DragHandler extends MouseAdapter {
    final WindowDragHandler owner;
    
    DragHandler(WindowDragHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        boolean toggle = Flags.toggle;
        // The point is copied so that converting it to screen coordinates leaves the event's own
        // point unchanged.
        Point source = new Point(e.getPoint());
        SwingUtilities.convertPointToScreen(source, WindowDragHandler.getComponent(this.owner));
        // With the pointer at screen (500, 300) and the window at (450, 280), the offsets are 50
        // and 20.
        WindowDragHandler.setOffsetX(owner, source.x - WindowDragHandler.getWindow(owner).getX());
        WindowDragHandler.setOffsetY(owner, source.y - WindowDragHandler.getWindow(owner).getY());
        if (Flags.counter != 0) {
            Flags.toggle = !toggle;
        }
    }
}
