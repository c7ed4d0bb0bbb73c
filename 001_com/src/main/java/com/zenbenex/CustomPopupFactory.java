package com.zenbenex;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

class CustomPopupFactory extends PopupFactory
{

    CustomPopupFactory(WindowStateSaver filedescriptionviewer)
    {
        stateSaver = filedescriptionviewer;
    }

    @Override
    public Popup getPopup(Component component, Component component1, int i, int j)
    {
        return new ManagedPopup(this, component, component1, i, j);
    }

    final WindowStateSaver stateSaver;
}
