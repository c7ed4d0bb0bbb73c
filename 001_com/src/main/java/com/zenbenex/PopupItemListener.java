/*
 * Popup menu item listener that reports an item's value, or null, to PopupMenuHandler.setSelection
 * for its popup. In the default mode, a selected item reports its value and a deselected one
 * reports null. When Flags.alternate is set, it always reports null.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PopupItemListener implements ActionListener {
    final JPopupMenu popup;
    final Object value;
    final PopupMenuHandler owner;

    PopupItemListener(PopupMenuHandler popupMenuHandler, JPopupMenu jPopupMenu, Object object) {
        this.owner = popupMenuHandler;
        this.popup = jPopupMenu;
        this.value = object;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        boolean alternate = Flags.alternate;
        JMenuItem jMenuItem = (JMenuItem) actionEvent.getSource();
        if (!alternate) {
            if (!jMenuItem.isSelected()) {
                PopupMenuHandler.setSelection(this.owner, this.popup, null);
                return;
            }
            PopupMenuHandler.setSelection(this.owner, this.popup, this.value);
        }
        if (!alternate) return;
        PopupMenuHandler.setSelection(this.owner, this.popup, null);
    }
}
