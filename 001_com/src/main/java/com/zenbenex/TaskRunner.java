package com.zenbenex;

import java.awt.Window;

/**
 * Runs a job for a window; a job that fails has its error shown over that window, on the event thread.
 */
class TaskRunner {
    final Window parent;

    TaskRunner(Window parent) {
        this.parent = parent;
    }

    void run(Runnable job) {
        Throwable[] errors = new Throwable[1];
        try {
            job.run();
        } catch (RuntimeException e) {
            errors[0] = e;
            GuiThreads.invokeLater(new ErrorReporter(this, errors));
        }
    }
}
