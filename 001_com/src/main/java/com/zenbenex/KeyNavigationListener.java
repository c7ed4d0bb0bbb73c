/*
 * Global AWT key listener that turns the menu-shortcut modifier plus the left or right arrow key
 * (main or keypad) into back or forward navigation on the host frame's model. In build mode 0 only
 * key presses count, and keys act only when their source component lies inside the host. Handled
 * events are marked consumed.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class KeyNavigationListener implements AWTEventListener {

private final int shortcutMask;
final MainFrame host;

KeyNavigationListener(final MainFrame host) {
    this.host = host;
    // The platform's menu shortcut modifier mask is read once here and reused for every event.
    shortcutMask = this.host.getToolkit().getMenuShortcutKeyMask();
}

@Override
public void eventDispatched(AWTEvent event) {
    if (BuildFlags.mode == 0) {
        if (event.getID() != KeyEvent.KEY_PRESSED) {
            return;
        }
    }

    final KeyEvent keyEvent = (KeyEvent) event;

    // A nonzero result means the shortcut modifier is held; other modifiers may also be down.
    final int accelModifier = keyEvent.getModifiers() & shortcutMask;

    if (accelModifier == 0) {
        return;
    }

    if (BuildFlags.mode != 0) {
        host.getModel().navigateBack();
        keyEvent.consume();
        if (keyEvent.getKeyCode() == 0) {
            return;
        }
        host.getModel().navigateForward();
        keyEvent.consume();
        return;
    }

    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_KP_LEFT) {
        if (isSourceInHost(keyEvent)) {
            host.getModel().navigateBack();
            keyEvent.consume();
        }
        return;
    }

    if (keyEvent.getKeyCode() != KeyEvent.VK_RIGHT) {
        if (keyEvent.getKeyCode() != KeyEvent.VK_KP_RIGHT) {
            return;
        }
    }

    if (!isSourceInHost(keyEvent)) {
        return;
    }

    host.getModel().navigateForward();
    keyEvent.consume();
}

/**
 * Casts the event source to Component and checks that it sits inside the host frame's hierarchy,
 * so keys typed in other windows are ignored.
 */
private boolean isSourceInHost(KeyEvent keyEvent) {
    final Component component = (Component) keyEvent.getSource();
    final boolean inHost = SwingUtilities.isDescendingFrom(
        component, host);
    return inHost;
}
}
