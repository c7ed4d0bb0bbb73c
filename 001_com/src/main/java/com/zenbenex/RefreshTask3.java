package com.zenbenex;

/**
 * Runnable that refreshes the target with its current value.
 */
class RefreshTask3 implements Runnable {
    final RefreshTarget target;

    /**
     * Constructor.
     *
     * @param target  Target to refresh.
     */
    RefreshTask3(RefreshTarget target) {
        super();
        this.target = target;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        target.refresh(target.current);
    }
}
