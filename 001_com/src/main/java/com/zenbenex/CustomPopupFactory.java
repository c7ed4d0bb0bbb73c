/*
 * Popup factory that answers every popup request with a new OwnedPopup built from this factory,
 * and keeps the WindowStateHandler passed at construction in a field the package can read.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

class CustomPopupFactory extends PopupFactory
{

    CustomPopupFactory(WindowStateHandler filedescriptionviewer)
    {
        stateSaver = filedescriptionviewer;
    }

    @Override
    public Popup getPopup(Component component, Component component1, int i, int j)
    {
        return new OwnedPopup(this, component, component1, i, j);
    }

    final WindowStateHandler stateSaver;
}
