/*
 * Opens an InfoDialog on each action, passing itself so the dialog can reach the stored pane and
 * text area.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

class WindowActionListener
implements ActionListener {
    final JTextArea textArea;
    final ContentPane source;

    WindowActionListener(ContentPane source, JTextArea memberArea) {
        this.source = source;
        this.textArea = memberArea;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // This is null while the pane has no window ancestor.
        Window window = SwingUtilities.getWindowAncestor(this.source);
        InfoDialog dialog = new InfoDialog(this, window);
        dialog.showRelativeTo(window);
    }
}
