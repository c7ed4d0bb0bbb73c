package app.core;

/**
 * Simple implementation of context holder.
 */
public class ContextHolder2 implements HasContext {
    final Context context;
    
    /**
     * Main constructor.
     * @param context context
     */
    public ContextHolder2(final Context context) {
        super();
        this.context = context;
    }
    
    @Override
    public Context getContext() {
        return context;
    }    
}
