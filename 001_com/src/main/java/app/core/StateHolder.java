package app.core;

/**
 * Holds a count, a label and a context that are reset together.
 */
public class StateHolder {
    public int count = 0;
    protected String label;
    protected LookaheadBuffer context;

    public LookaheadBuffer getContext() {
        return context;
    }

    public void reset() {
        count = 0;
        label = null;
        context.reset();
    }
}
