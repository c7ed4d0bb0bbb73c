/*
 * Builds a dialog in the background for the word in the first column of the browser table's
 * selected row. It then shows the dialog and disposes it as soon as setVisible returns.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

class DialogTask
extends BackgroundWindowAction
{
    final BaseTable browser;

    DialogTask(BaseTable _browser)
    {
        browser = _browser;
    }

    @Override
    protected Object doInBackground(Window dialog)
    throws Exception
    {
        String selectedWord = (String) browser.getTable().getModel().getValueAt(browser.getTable().getSelectedRow(), 0);
        return browser.createDialog(dialog, BaseTable.contextOf(browser), BaseTable.sourceOf(browser), selectedWord, BaseTable.getOptions(browser));
    }

    /**
     * A result that is not a JDialog fails this cast.
     */
    @Override
    protected void onResult(Object result, Window dialog)
    {
        JDialog nominator = (JDialog) result;
        nominator.setVisible(true);
        nominator.dispose();
    }
}
