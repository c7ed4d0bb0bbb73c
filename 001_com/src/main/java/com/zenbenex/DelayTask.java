package com.zenbenex;

import java.awt.Window;

/**
 * Implements a small artificial delay before closing the window.
 */
public class DelayTask extends BackgroundWindowAction 
{
    public DelayTask(final String title)
    {
        super(title, false);
    }

    /**
     * Disposes the window after the delay completes.
     */
    @Override
    protected void onResult(final Object result, final Window w) 
    {
        // Dispose window once background task completes
        w.dispose();
    }

    /**
     * Waits for 55 milliseconds before completing.
     */
    @Override
    protected Object doInBackground(final Window context) throws Exception 
    {
        Thread.sleep(55);
        return null; 
    }    
}
