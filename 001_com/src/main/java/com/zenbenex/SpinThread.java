package com.zenbenex;

/*
 * Busy-loops for a fixed number of iterations.
 */
final class SpinThread extends Thread
{
    @Override
    public void run()
    {
        int FLAG = Flags.flag;
        
        for (int i = 0; i < 10000; i++)
        {
            if (FLAG != 0)
                break;
        }
    }
}
