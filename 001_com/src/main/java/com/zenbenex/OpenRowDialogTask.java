/*
 * Prepares an edit dialog for the table row currently selected in the owner's view and shows it
 * once it has been created. doInBackground reads the row's LabeledPair from column 0 of the table
 * model, splits it into its two parts and passes them, with a localized title and message, to
 * Owner.createDialog. onResult shows the returned dialog and then disposes it. The three-entry
 * string table filled by the static initializer supplies both bundle keys and the last argument to
 * createDialog.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Background action that opens the dialog for editing the currently
 * selected row in the table.
 */
class OpenRowDialogTask extends BackgroundWindowAction {
    /**
     * Three slots, written in the order 0, 1, 2 by the static initializer.
     */
    private static final String[] strings;
    /**
     * Row whose x field selects the view to read and is passed to createDialog.
     */
    final EditableTableRow owner;

    // Decodes the string table.
    static {
        // Step -1 fills slot 0, step 0 fills slot 1 and step 1 fills slot 2 before the array is
        // published. Each string is XORed one character per pass, with a key picked by the
        // character's position modulo 5.
        String[] decoded = new String[3];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        decode: while (true) {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int mode;
            if (length == 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char c = work[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 119;
                                break;
                            case 1:
                                key = 74;
                                break;
                            case 2:
                                key = 66;
                                break;
                            case 3:
                                key = 104;
                                break;
                            default:
                                key = 33;
                                break;
                        }
                        work[index] = (char) (c ^ key);
                        pos++;
                        // A nonzero length makes the inner loop handle exactly one character
                        // before control returns to the end check.
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    mode = 1;
                    continue;
                }
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    OpenRowDialogTask(EditableTableRow owner) {
        super();
        this.owner = owner;
    }
    /**
     * Creates the row dialog with the values of the selected row.
     *
     * @param enclosingDialog the parent window of the dialog
     * @return the dialog created by {@code Owner.createDialog}
     * @throws Exception on error during dialog creation
     */
    @Override
    protected Object doInBackground(Window enclosingDialog) throws Exception {
        // Title and message are looked up in AbstractEditorPanel's bundle using slots 2 and 1.
        String titleText = LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[2]);
        String messageText = LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]);
        // Requires a selected row, because JTable.getSelectedRow returns -1 when none is selected.
        // Column 0 must hold a LabeledPair, or the cast throws a ClassCastException.
        LabeledPair dialogValue = (LabeledPair)Owner.viewOf(this.owner.x).getTable().getModel().getValueAt(Owner.viewOf(this.owner.x).getTable().getSelectedRow(), 0);
        // The pair's first and second parts are passed as the dialog's two values, and slot 0 is
        // passed as the final argument.
        return Owner.createDialog(this.owner.x, enclosingDialog, titleText, messageText, LabeledPair.getFirstPart(dialogValue), LabeledPair.getSecondPart(dialogValue), strings[0]);
    }
    /**
     * Shows the dialog and disposes it after use.
     *
     * @param result       the dialog returned from background creation
     * @param enclosingWindow the parent window
     */
    @Override
    protected void onResult(Object result, Window enclosingWindow) {
        // The result is cast to JDialog, so createDialog must return one.
        JDialog d = (JDialog)result;
        d.setVisible(true);
        // The dialog is disposed as soon as the setVisible(true) call returns.
        d.dispose();
    }
}
