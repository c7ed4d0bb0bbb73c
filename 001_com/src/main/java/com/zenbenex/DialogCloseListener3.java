/*
 * Window listener for a MessageDialog that holds the dialog's item table, content and two buttons.
 * Opening registers the content with Telemetry and queues a DefaultButtonUpdater built from this
 * listener. Closing and closed events both run one cleanup, which detaches the listener and
 * unregisters the content.
 */
package com.zenbenex;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;

/*
 * Tracks the content's actions while the dialog is open and releases
 * them when it closes.
 */

final class DialogCloseListener3 extends WindowAdapter
{
    final JButton closeButton;
    final JButton cancelButton;
    final JComponent content;
    final MessageDialog window;
    final Object[][] items;
    
    DialogCloseListener3(Object[][] items,
        MessageDialog window, JComponent content,
        JButton closeButton, JButton cancelButton)
    {
        this.items = items;
        this.window = window;
        this.content = content;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
    }
    
    /**
     * Compares by reference, so only an element that is the same instance as TOKEN matches. An
     * empty table returns false, and when Config.enabled is set only the first row is checked.
     */
    boolean containsToken()
    {
        boolean FLAG = Config.enabled;
        
        for (int i = 0; i < items.length; i++)
        {
            if (items[i][0] == TOKEN)
                return true;
            
            if (FLAG)
                break;
        }
        
        return false;
    }
    
    @Override
    public void windowClosed(WindowEvent e)
    {
        window.removeWindowListener(this);
        Telemetry.untrackComponent(content);
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        // Runs the cleanup as soon as closing starts rather than waiting for the closed event.
        this.windowClosed(e);
    }

    @Override
    public void windowOpened(WindowEvent e)
    {
        Telemetry.trackContainer((Container) content);
        // Deferred with invokeLater so the updater runs after the events already queued, once the
        // open has been handled.
        EventQueue.invokeLater(new DefaultButtonUpdater(this));
    }
    
    private final static String TOKEN;
    
    static {
        TOKEN = decode("");
    }
    
    // Strings are stored masked with a five-value XOR key.
    private static String decode(String text)
    {
        int[] key = { 62, 29, 53, 82, 101 };
        char[] chars = text.toCharArray();
        
        for (int i = 0; i < chars.length; i++)
            chars[i] ^= key[i % 5];
        
        return new String(chars).intern();
    }
}
