/*
 * Runs the browse button of a HistoryFileChooser: in the background it builds the dialog's file
 * chooser, then, given that chooser, shows it and puts the chosen path at the head of the dialog's
 * list. When the chosen filter maps to an extension that the name lacks, the extension is
 * appended, and the filter chosen becomes the one shown first next time.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;

final class HistoryChooserTask extends BackgroundWindowAction
{

    HistoryChooserTask (String taskName, boolean interruptible)
    {
        super(taskName, interruptible);
    }

    protected Object doInBackground (Window window)
    {
        return ((HistoryFileChooser) window).createChooser();
    }

    protected void onResult (Object result, Window window)
    {
        JFileChooser chooser = (JFileChooser) result;
        HistoryFileChooser dialog = (HistoryFileChooser) window;
        // Unless Config.flag is set, it stops when the chooser closes without approval; the
        // approve button's text comes from the dialog bundle under KEY.
        if (!Config.flag && chooser.showDialog(dialog, LocaleBundles.getBundle(DialogFactory.BUNDLE).getString(KEY)) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        File selectedFile = chooser.getSelectedFile();
        if (!Config.flag && selectedFile == null)
        {
            return;
        }
        String selectedPath = selectedFile.getAbsolutePath();
        if (!Config.flag)
        {
            if (dialog.filterDescriptions != null)
            {
                if (chooser.getFileFilter() != null)
                {
                    String description = (String) dialog.filterDescriptions.get(chooser.getFileFilter());
                    if (description != null)
                    {
                        // For example, a filter mapped to ".xml" and a chosen name "notes" give a
                        // path ending in "notes.xml", while "notes.xml" stays as it is.
                        if (!selectedFile.getName().endsWith(description))
                        {
                            selectedPath = selectedFile.getAbsolutePath() + description;
                        }
                    }
                }
                // Kept even when the filter has no extension, so the next chooser opens on the
                // same filter.
                dialog.activeFilter = chooser.getFileFilter();
            }
            else
            {
                dialog.activeFilter = chooser.getFileFilter();
            }
        }
        dialog.rememberSelection(selectedPath);
    }

    private final static String KEY;

    static
    {
        String da = "";
        char[] da2 = da.toCharArray();
        for (int j = 0; j < da2.length; j++)
        {
            da2[j] = (char) (da2[j] ^ "\002n\003.\025".charAt(j % 5));
        }
        KEY = new String(da2).intern();
    }
}
