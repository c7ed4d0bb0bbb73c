/*
 * A session extension for a panel that can be reloaded, given a Workspace2 source, and queried or
 * switched for its busy, selection and enabled state.
 */
package com.zenbenex;

public interface PanelListener extends app.core.Session
{
    void reload();
    
    void setSource(final Workspace2 p0);
    
    void clearSelection();
    
    boolean isBusy();
    
    void setEnabledState(final boolean p0);
}
