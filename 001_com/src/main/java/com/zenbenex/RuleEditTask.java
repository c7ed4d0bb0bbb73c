/*
 * Validates a name and value typed into two text fields, then writes them as a LabeledPair into
 * the owner panel's table, running as a BackgroundWindowAction against a MessageDialog window. The
 * checks run in this order: the name is not blank, the name compiles as a regex, the value
 * compiles as a regex, and the name is not already in the table. The first check that fails shows
 * a localized message from AbstractEditorPanel.BUNDLE and returns with the window still open. On
 * success the pair either replaces the selected row or is added as a new row, and then the window
 * is disposed.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JTextField;
import javax.swing.table.TableModel;

class RuleEditTask extends BackgroundWindowAction
{

    final Owner owner;
    final boolean exactMatch;
    final JTextField nameField;
    final JTextField valueField;
    final String originalName;
    private static final String[] STRINGS;

    RuleEditTask (Owner owner, String name, boolean supress, boolean exactMatch,
            JTextField nameField, JTextField valueField, String originalName)
    {
        super(name, supress);
        this.owner = owner;
        this.exactMatch = exactMatch;
        this.nameField = nameField;
        this.valueField = valueField;
        this.originalName = originalName;
    }

    /**
     * Compares the name with the first part of the pair in column 0 of each row and returns true
     * on the first match; when exactMatch is set it returns false at once, so the scan is skipped.
     */
    private boolean hasDuplicate (String name, TableModel model)
    {
        int i;
        if (BuildFlags.debug != 0)
        {
            i = exactMatch ? 1 : 0;
        }
        else if (exactMatch)
        {
            return false;
        }
        else
        {
            i = 0;
        }
        for (int modelRows = model.getRowCount(); i < modelRows; i++)
        {
            LabeledPair pair = (LabeledPair) model.getValueAt(i, 0);
            if (BuildFlags.debug != 0)
            {
                break;
            }
            if (name.equals(LabeledPair.getFirstPart(pair)))
            {
                return true;
            }
        }
        return false;
    }

    public Object doInBackground (Window window) throws Exception
    {
        // The trimmed text is used only for the blank check; the untrimmed text is read again
        // afterwards, so " a" passes and is compiled and stored with its leading space.
        String name = nameField.getText().trim();
        if (BuildFlags.debug == 0)
        {
            if (name.length() == 0)
            {
                ((MessageDialog) window).showInfo(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(STRINGS[3]));
                return null;
            }
            name = nameField.getText();
        }

        try
        {
            // The pattern is compiled only to test its syntax, and the compiled result is
            // discarded.
            Pattern.compile(name);
        }
        catch (PatternSyntaxException ex)
        {
            ((MessageDialog) window).showInfo(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(STRINGS[0]));
            return null;
        }

        try
        {
            Pattern.compile(valueField.getText());
        }
        catch (PatternSyntaxException ex)
        {
            ((MessageDialog) window).showInfo(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(STRINGS[1]));
            return null;
        }
        // The duplicate check and the stored pair both use the raw field text, not the trimmed
        // name.
        if (hasDuplicate(nameField.getText(), Owner.getPanel(owner).getTable().getModel()))
        {
            ((MessageDialog) window).showInfo(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(STRINGS[2]));
            return null;
        }
        LabeledPair updatedPair = new LabeledPair(nameField.getText(), valueField.getText());
        // Replace path: the pair overwrites column 0 of the table's selected row whenever
        // exactMatch is set or an originalName was given.
        if (BuildFlags.debug != 0 || exactMatch || originalName != null)
        {
            TableModel model = Owner.getPanel(this.owner).getTable().getModel();
            model.setValueAt(updatedPair, Owner.getPanel(owner).getTable().getSelectedRow(), 0);
        }
        // Add path, for a new entry: exactMatch is off and there is no originalName. When the
        // debug value is 0 this condition is the exact opposite of the one above, so only one of
        // the two paths runs.
        if (BuildFlags.debug != 0 || !exactMatch && originalName == null)
        {
            Owner.getPanel(this.owner).addRow(new Object[] { updatedPair });
        }
        // The window is disposed only after the table has been updated; each failure returns
        // earlier and leaves the dialog open so the input can be corrected.
        window.dispose();
        return null;
    }

    static
    {
        String[] da = new String[4];
        int dai = 0;
        da[dai++] = "";
        da[dai++] = "";
        da[dai++] = "";
        da[dai++] = "";
        for (int i = 0;; i++)
        {
            char[] da2 = da[i].toCharArray();
            for (int j = 0; j < da2.length; j++)
            {
                // Each character is XORed with the five-character key, which cycles by index
                // modulo 5, and the result is interned.
                da2[j] = (char) (da2[j] ^ "O\\_\t\033".charAt(j % 5));
            }
            da[i] = (new String(da2)).intern();
            if (i == 3)
            {
                break;
            }
        }
        STRINGS = da;
    }
}
