package com.zenbenex;

/**
 * Thread that disposes the current worker instance, if any.
 */
final class DisposeThread extends Thread 
{
    @Override
    public void run() 
    {
        // Get the worker instance
        final Worker worker = Worker.getInstance();
        
        if (worker == null) 
        {
            return;
        }

        Worker.getInstance().dispose();
    }    
}
