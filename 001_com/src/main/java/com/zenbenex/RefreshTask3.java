package com.zenbenex;

/**
 * Runnable that runs the target, a {@link ProgressAction}, for its window (the preview) with progress.
 */
class RefreshTask3 implements Runnable {
    final ProgressAction target;

    /**
     * Constructor.
     *
     * @param target  Target to refresh.
     */
    RefreshTask3(ProgressAction target) {
        super();
        this.target = target;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        target.runWithProgress(target.owner);
    }
}
