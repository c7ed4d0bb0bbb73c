/*
 * Pairs a window with a glass pane component and a WindowShield callback, plus a counter that only
 * the static increment and decrement helpers change; installGlassPane puts the component into the
 * window's root pane.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class GlassPaneHolder 
{
	protected Component glassPane;

	private WindowShield callback;
	private Window window;
	private int count;
	
    public GlassPaneHolder(Window window, 
    		WindowShield callback, Component glassPane2)
    {
    	this.window = window;
    	this.callback = callback;
    	glassPane = glassPane2;
    }
 
    public int getCount()
    {
    	return count;
    }
    
    public Window getWindow()
    {
    	return window;
    }
    
    public void notifyCallback()
    {
    	callback.hide();
    }
    
    /*
     * Installs the component as glass pane of the dialog or frame.
     */
    
    public void installGlassPane()
    {
    	boolean FLAG = Config.enabled;
    	
        // With Config.enabled false, a null glass pane leaves the window untouched, a JDialog is
        // handled first, and a window that is neither a JDialog nor a JFrame is skipped.
        if (!FLAG && (glassPane == null))
        	return;
        
        boolean result = (window instanceof JDialog);
        
        if (!FLAG) {
        	if (result) {
        		((JDialog)window).getRootPane().setGlassPane(glassPane);
        		return;
        	}
        	result = (window instanceof JFrame);
        }
        
        if (!result)
        	return;
        
        ((JFrame)window).getRootPane().setGlassPane(glassPane);
    }
    
    // Both return the count as it was before the change.
    
    static int increment(GlassPaneHolder holder)
    {
    	// Post-increment: with count 2 this returns 2 and leaves 3.
    	return holder.count++;
    }
    
    static int decrement(GlassPaneHolder holder)
    {
    	return holder.count--;
    }
}
