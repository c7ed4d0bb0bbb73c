package com.zenbenex;

/**
 * Toggle class that holds an enabled/disabled state.
 */
public class Toggle 
{
    /**
     * Global static toggle flag
     */
    public static boolean globalFlag = false;
    
    private boolean enabled;

    /**
     * Creates a new Toggle with the specified initial state
     */
    public Toggle(boolean initiallyEnabled) 
    {
        this.enabled = initiallyEnabled;
    }

    /**
     * Protected constructor for subclasses that may need custom initialization
     */
    protected Toggle() 
    {
        // Protected for subclass extension
    }

    /**
     * Gets the current toggle state
     * @return true if enabled, false otherwise
     */
    public boolean getEnabled() 
    {
        return enabled;
    }
}
