/*
 * A FutureTask whose completion hook runs a TaskDoneRunnable on the SWT UI thread, whether the
 * task succeeded, failed or was cancelled.
 */
package com.zenbenex;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.eclipse.swt.widgets.Display;

class DisplayFutureTask
extends FutureTask
{
    final BackgroundJob holder;

    DisplayFutureTask(BackgroundJob _holder, Callable _task)
    {
        super(_task);
        holder = _holder;
    }

    protected void done()
    {
        Runnable releaser = new TaskDoneRunnable(this);
        // getCurrent is non-null only on a UI thread, where the runnable runs at once; on any
        // other thread it is queued on the default display.
        Display display = Display.getCurrent();
        if (display != null) {
            releaser.run();
        }
        else {
            display = Display.getDefault();
            display.asyncExec(releaser);
        }
    }
}
