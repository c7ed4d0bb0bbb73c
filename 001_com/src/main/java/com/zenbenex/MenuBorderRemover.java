/*
 * Popup listener that, the first time its menu is about to show, removes itself and replaces the
 * borders of nested submenu popups with empty borders. The walk is recursive, so submenus at any
 * depth are handled.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class MenuBorderRemover implements PopupMenuListener {
    final JPopupMenu menu;

    MenuBorderRemover(JPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        // Removing itself first makes the border pass run only on the first showing.
        this.menu.removePopupMenuListener(this);
        this.removeNestedBorders((JComponent) this.menu);
    }

    /**
     * For each child JMenu, its popup gets an empty border and is then searched the same way, so a
     * menu inside a menu inside a menu is reached on the third level of recursion. Children that
     * are not menus are skipped.
     */
    private void removeNestedBorders(JComponent component) {
        boolean flag = Flags.enabled;
        Component[] components = component.getComponents();
        int i = 0;
        while (i < components.length) {
            Component child = components[i];
            if (flag) {
                child = components[i];
            } else {
                if (!(child instanceof JMenu)) {
                    ++i;
                    continue;
                }
                child = components[i];
            }
            JPopupMenu popup = ((JMenu) child).getPopupMenu();
            // With Flags.enabled set, the loop ends after the first child's popup is fetched.
            if (flag) {
                break;
            }
            if (popup != null) {
                popup.setBorder(BorderFactory.createEmptyBorder());
                this.removeNestedBorders(popup);
            }
            ++i;
        }
    }
}
