/*
 * Runnable that flushes the owner held by the given WindowCloseListener, so the flush can be
 * queued to run later.
 */
package com.zenbenex;

class FlushTask implements Runnable {
    final WindowCloseListener owner;

    FlushTask(WindowCloseListener windowCloseListener) {
        this.owner = windowCloseListener;
    }

    @Override
    public void run() {
        this.owner.owner.flush();
    }
}
