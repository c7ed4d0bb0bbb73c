/*
 * Runnable that shows only the first error in its array through Config.showError, with the
 * runner's parent as owner.
 */
package com.zenbenex;

class ErrorReporter implements Runnable {
    final TaskRunner runner;

    final Throwable[] errors;

    ErrorReporter(TaskRunner runner, Throwable[] throwables) {
        this.runner = runner;
        this.errors = throwables;
    }

    @Override
    public void run() {
        Config.showError(this.runner.parent, null, this.errors[0]);
    }
}
