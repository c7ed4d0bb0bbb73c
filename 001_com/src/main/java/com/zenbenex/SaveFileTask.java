/*
 * Saves the controller's settings to the chosen file in the background for an ExportDialog. If the
 * save fails, the pending file and name are cleared and the save button is disabled before the
 * base class shows the error; if it succeeds, the button is enabled again.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

class SaveFileTask extends BackgroundWindowAction
{

    final File file;
    final ExportDialog owner;

    SaveFileTask (ExportDialog owner, File file)
    {
        this.owner = owner;
        this.file = file;
    }

    protected Object doInBackground (Window window) throws Exception
    {
        // The settings are read from the controller when the task runs, not when it is created.
        owner.controller.saveFile(file, Controller.getSettings(owner.controller));
        return null;
    }

    protected void showError (Window window, InvocationTargetException throwable)
    {
        Controller.setPendingFile(owner.controller, null);
        Controller.setPendingName(owner.controller, null);
        Controller.getSaveButton(owner.controller).setEnabled(false);
        super.showError(window, throwable);
    }

    protected void onResult (Object result, Window window)
    {
        Controller.getSaveButton(owner.controller).setEnabled(true);
    }
}
