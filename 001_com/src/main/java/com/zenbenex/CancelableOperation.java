/*
 * Abstract base for a unit of work that subclasses execute, describe and validate, with a cancel
 * flag that cancel() sets once and isCancelled() reads.
 */
package com.zenbenex;

import java.io.IOException;

abstract class CancelableOperation {
    private boolean cancelled;

    public abstract void execute();

    public abstract boolean hasMore() throws IOException;

    public abstract String getDescription();

    public abstract boolean isValid();

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
