package com.zenbenex;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

/**
 * Installs and removes the shortcut key dispatcher and keeps track of its windows.
 */
public class KeyDispatchers {
    
    private KeyDispatchers() {
    }
    
    /**
     * installs the keyboard dispathcher
     */
    public static void installDispatcher() {
        KeyboardFocusManager keyboardManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        keyboardManager.addKeyEventDispatcher(KeyShortcutDispatcher.getInstance());
    }
    
    /**
     * removes the keyboard dispathcher
     */
    public static void uninstallDispatcher() {
        KeyboardFocusManager keyboardManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        keyboardManager.removeKeyEventDispatcher(KeyShortcutDispatcher.getInstance());
    }

    /**
     * installs the keyboard dispatcher and adds the window to it
     * @param appFrame the window to add
     */
    public static void addWindow(Window appFrame) {
        installDispatcher();
        KeyShortcutDispatcher.getOpenWindows(KeyShortcutDispatcher.getInstance()).add(appFrame);        
    }
    
    /**
     * removes the window and uninstalls the keyboard dispatcher
     * @param appFrame the window to remove
     */
    public static void removeWindow(Window appFrame) {
        KeyShortcutDispatcher.getOpenWindows(KeyShortcutDispatcher.getInstance()).remove(appFrame);
        uninstallDispatcher();
    }

}
