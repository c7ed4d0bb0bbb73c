/*
 * Copies the chooser's selected file path into the file name field of its basic UI and then
 * focuses the chooser.
 */
package com.zenbenex;

import javax.swing.plaf.basic.BasicFileChooserUI;

class FileChooserUpdater
implements Runnable
{
    final SelectionFileChooser chooser;

    FileChooserUpdater(SelectionFileChooser _chooser)
    {
        chooser = _chooser;
    }

    /**
     * Needs a selected file and a BasicFileChooserUI; otherwise these calls throw.
     */
    public void run()
    {
        ((BasicFileChooserUI) chooser.getUI()).setFileName(chooser.getSelectedFile().getAbsolutePath());
        chooser.requestFocusInWindow();
    }
}
