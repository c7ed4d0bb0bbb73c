package com.zenbenex;

import java.awt.Window;

/**
 * Loads the panel for a node, reusing a cached one where available.
 */
class LoadNodeTask extends BackgroundWindowAction 
{
    final PathHolder source;
    final ExportPanel owner;

    LoadNodeTask(final ExportPanel owner, final PathHolder source) 
    {
        this.owner = owner;
        this.source = source;
    }

    /**
     * Creates the panel for a node or returns the existing panel if already loaded.
     */
    @Override
    protected Object doInBackground(final Window context) throws Exception 
    {        
        final TypeLookup obj = this.source.getLookup();

        // Reuse existing panel if available to avoid redundant loading
        if (ExportPanel.getPanelCache(owner).containsKey(obj.getName())) 
        {
            // Panel already loaded, return existing instance
            return new HandlerPayload(
                (AbstractEditorPanel)ExportPanel.getPanelCache(owner).get(obj.getName()), null);
        }
            
        // Create new panel for this node
        final AbstractEditorPanel panel = owner.createPanel(obj);
        return new HandlerPayload(panel, obj.getName());
    }

    /**
     * Processes the loaded panel and updates the UI.
     */
    @Override
    protected void onResult(final Object result, final Window context)  
    {
        final HandlerPayload data = (HandlerPayload)result;

        owner.showPanel(HandlerPayload.getHandler(data));
        
        // Cache the new panel if it was created
        if (HandlerPayload.getPayload(data) != null) 
        {
            ExportPanel.getPanelCache(owner).put(HandlerPayload.getPayload(data), HandlerPayload.getHandler(data)); 
        }

        owner.updateView();
    }    
}
