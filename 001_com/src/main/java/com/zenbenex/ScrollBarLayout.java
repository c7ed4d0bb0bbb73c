package com.zenbenex;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JScrollBar;
import javax.swing.ScrollPaneLayout;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;

/**
 * Custom scroll pane layout that shortens scrollbars when the scroll pane sits at the window's bottom-right edge.
 */
class ScrollBarLayout extends ScrollPaneLayout implements UIResource 
{
    private static final int scrollBarWidth = 15;
    
    /**
     * Initializes the layout with custom scrollbar behavior.
     */
    public ScrollBarLayout() {
        super();
    }
    
    /**
     * Lays out the scroll pane's children and adjusts scrollbar sizes when at edges.
     */
    @Override
    public void layoutContainer(final Container scrollPane) {

        super.layoutContainer(scrollPane);
        
        // Only modify scrollbar sizes when the scroll pane is at the window boundary
        if (!isAtWindowEdge(scrollPane)) 
        {
            return;
        }  

        boolean vsbSeen = (vsb != null) ? vsb.isVisible() : false;
        boolean hsbSeen = (hsb != null) ? hsb.isVisible() : false;
    
        if (vsbSeen && !hsbSeen) 
        {
            vsb.setSize(vsb.getWidth(), vsb.getHeight() - scrollBarWidth);
        }
        
        if (hsbSeen) 
        {
            hsb.setSize(scrollPane.getWidth() - scrollBarWidth, hsb.getHeight());
        }
    }

    /**
     * Checks if a scrollbar is visible and the scroll pane's bottom-right corner meets
     * the inner bottom-right corner of its window, which must be resizable if it is a frame or dialog.
     */
    private boolean isAtWindowEdge(Container scrollPane) 
    {
        // At least one scrollbar has to be visible
        final boolean hsbSeen = (hsb != null) && hsb.isVisible();
        if (!hsbSeen && ((vsb == null) || !vsb.isVisible())) 
        {
            return false;
        }
    
        final Window window = SwingUtilities.getWindowAncestor(scrollPane);
        if (window == null) 
            return false;
    
        // Frames and dialogs must be resizable
        if (window instanceof Frame) 
        {
            if (!((Frame) window).isResizable()) 
                return false;
        } 
        else if (window instanceof Dialog) 
        {
            if (!((Dialog) window).isResizable()) 
                return false;
        }

        // Calculate window boundaries
        final Insets insets = window.getInsets();
        final Point scrollPoint = SwingUtilities.convertPoint(scrollPane, 0, 0, window);
        final int scrollRight = scrollPoint.x + scrollPane.getWidth();
        final int maxRight = window.getWidth() - insets.right;
        
        if (scrollRight != maxRight) 
        {
            return false;
        }
    
        // Check bottom edge position
        final int scrollBottom = scrollPoint.y + scrollPane.getHeight();
        final int maxBottom = window.getHeight() - insets.bottom;
        
        return scrollBottom == maxBottom;
    }
    
}
