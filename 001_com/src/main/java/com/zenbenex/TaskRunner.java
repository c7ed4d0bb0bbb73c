package com.zenbenex;

import java.awt.Window;

/**
 * The runner of a window's job; ErrorReporter shows the job's error over its window.
 */
class TaskRunner {
    final Window parent;

    TaskRunner(Window parent) {
        this.parent = parent;
    }
}
