package com.zenbenex;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;

class ContextMenuCloser extends MenuAdapter implements Runnable
{
    final StyledTextContextMenu owner;
    final Menu menu;
    final StyledText textArea;

    ContextMenuCloser(StyledTextContextMenu parent, Menu menu, StyledText textArea)
    {
        this.owner = parent;
        this.menu = menu;
        this.textArea = textArea;
    }

    public void menuHidden(MenuEvent e)
    {
        menu.removeMenuListener(this);
        // on GTK the menu hides before its chosen item fires: close it in a later turn of the display loop
        menu.getDisplay().asyncExec(this);
    }

    public void run()
    {
        menu.dispose();
        StyledTextContextMenu.setDirtyFlag(owner, true);
        owner.detachFrom(textArea);
    }
}
