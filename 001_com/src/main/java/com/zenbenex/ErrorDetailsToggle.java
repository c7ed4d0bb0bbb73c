/*
 * Switches an error dialog between two views on each button press. In mode 1 the stack-trace pane
 * fills a grid cell, and in mode 2 the detail panel takes that cell instead. The dialog's viewMode
 * and detailsPane fields hold the shared state. The pane is built from the throwable on the first
 * switch to mode 1 and reused after that. Each switch ends by repacking and re-centring the
 * dialog.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.core.CellConstraint;

class ErrorDetailsToggle implements ActionListener
{
    final JButton toggleButton;
    final ErrorDialogs dialog;
    final Throwable error;
    final JPanel parentPanel;
    final JPanel detailPanel;
    final CellConstraint constraints;
    final Component relativeTo;
    final Dimension preferredSize;

    ErrorDetailsToggle(ErrorDialogs target,
                       JButton button,
                       Throwable cause,
                       Dimension preferredSize,
                       JPanel parent,
                       JPanel detail,
                       CellConstraint gbc,
                       Component parentFrame)
    {
        this.dialog = target;
        this.toggleButton = button;
        this.error = cause;
        this.preferredSize = preferredSize;
        this.parentPanel = parent;
        this.detailPanel = detail;
        this.constraints = gbc;
        this.relativeTo = parentFrame;
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
        // Any viewMode other than 1 or 2 swaps nothing but still falls through to the repack
        // below.
        switch (dialog.viewMode)
        {
        case 0x1:
            toggleButton.setText(LocaleBundles.getBundle(ErrorDialogs.bundleName).getString(strings[0]));
            dialog.viewMode = 2;
            
            parentPanel.remove(dialog.detailsPane);
            /* Place it back at the same place */
            constraints.width = 1;
            constraints.height = 1;
            // Both branches reset the constraint to a single cell, so the added component takes
            // the slot of the one just removed.
            parentPanel.add(detailPanel, constraints);
            break;

        case 0x2:
            toggleButton.setText(LocaleBundles.getBundle(ErrorDialogs.bundleName).getString(strings[1]));
            dialog.viewMode = 1;

            // The stack trace is rendered only while no pane is cached, and later toggles reuse
            // the cached pane.
            if (dialog.detailsPane==null)
            {
    	        StringWriter stringWriter = new StringWriter ();
    	        PrintWriter printWriter = new PrintWriter(new BufferedWriter(stringWriter));

    	        error.printStackTrace(printWriter);
    	        // Closing flushes the buffered writer, so the StringWriter holds the whole trace
    	        // before it is read.
    	        printWriter.close();

    	        JTextArea textArea = new JTextArea(stringWriter.toString(), 15, 50);
    	        textArea.setCaretPosition(1);
    	        dialog.detailsPane = ComponentFactory.wrap((Component) textArea);
    	        dialog.detailsPane.setPreferredSize(preferredSize);
            }

            parentPanel.remove(detailPanel);

            /* Place the detail at the same place */
            constraints.width = 1;
            constraints.height = 1;
            parentPanel.add(dialog.detailsPane, constraints);
            break;

        }

        /* Tell the layout manager that the size has changed. */
        dialog.invalidate();
        dialog.repaint();
        // pack resizes the dialog to the new content's preferred size, and the dialog is
        // re-centred afterwards because its size has changed.
        dialog.pack();
        
        dialog.setLocationRelativeTo(relativeTo);
    }
    
    private static final String [] strings =
    {
        "",
        "",
    };

}
