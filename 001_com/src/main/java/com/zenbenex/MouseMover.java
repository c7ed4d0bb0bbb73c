/*
 * Moves the mouse pointer with a Robot to the explorer's stored point, converted to screen
 * coordinates, at ten pixels below the top of the explorer's component; an AWTException from
 * creating the Robot is ignored.
 */
package com.zenbenex;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;

import javax.swing.SwingUtilities;

class MouseMover implements Runnable {
    final TreeNodeActionListener host;

    MouseMover(TreeNodeActionListener listener) {
        host = listener;
    }

    public void run() {
        try {
            // convertPointToScreen changes the point in place, so the x read afterwards is already
            // in screen coordinates.
            SwingUtilities.convertPointToScreen(TreeExplorer.pointOf(host.explorer),
                                                TreeExplorer.componentOf(host.explorer));
            Point location =
                TreeExplorer.componentOf(host.explorer).getLocationOnScreen();
            location.x = TreeExplorer.pointOf(host.explorer).x;
            location.y += 10;
            Robot rbot =
                new Robot(TreeExplorer.componentOf(host.explorer).getGraphicsConfiguration().getDevice());
            rbot.mouseMove(location.x, location.y);
        } catch (AWTException exc) {

        }
    }

}
