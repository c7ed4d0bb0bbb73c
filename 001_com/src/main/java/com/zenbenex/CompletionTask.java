/*
 * Runs the owner's process() as the BusyTask computation, passing forkLeft to BusyTask and
 * returning no value.
 */
package com.zenbenex;

class CompletionTask extends BusyTask<Void> {
    final SaveTarget worker;

    CompletionTask(SaveTarget parent, boolean forkLeft) {
        super(forkLeft);
        this.worker = parent;
    }

    @Override
    public Void compute() throws Exception {
        worker.process();
        return null;
    }
}
