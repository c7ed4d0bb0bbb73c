/*
 * Builds a dialog that lists the values stored under the name of the record selected in the
 * owner's tree panel, shows it, and then returns focus to the panel's table. doInBackground
 * formats a localized message with the record's name and copies the value list into a one-column
 * read-only table. It lays out a label, the table and its control panel with a button-bar builder,
 * then wraps the panel in a dialog from DialogFactory with a single OK button. onResult names that
 * dialog, shows it and requests focus.
 */
package com.zenbenex;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JPanel;

import app.core.ButtonLayout;
import app.core.CellConstraint;
import app.core.ButtonBarBase;

/**
 * Action that opens a dialog listing the values of the current node.
 */
class ListDialogAction extends BackgroundWindowAction {
    final RecordTreePanel owner;
    private static final String[] strings;
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            decoded[i] = decode(encoded[i]);
        strings = decoded;
    }

    /**
     * Reverses the XOR masking of an embedded string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 123; break;
                case 1: mask = 80; break;
                case 2: mask = 13; break;
                case 3: mask = 64; break;
                default: mask = 86; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Constructor.
     *
     * @param owner   The owning host.
     */
    ListDialogAction(RecordTreePanel owner) {
        super();
        this.owner = owner;
        // Action properties are stored under keys taken from the string table. The second call
        // stores the char 'S' as its int code, 83.
        putValue(strings[1], strings[2]);
        putValue(strings[3], (int) 'S');
    }

    /**
     * @see ProgressAction#doInBackground(Window)
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Object doInBackground(Window dialogOwner) throws Exception {
        int _rC = BuildFlags.flowFlag;
        // The selected record must not be null, because its name is used for both the message and
        // the value lookup.
        Item currentNode = RecordTreePanel.selectedRecordOf(owner);

        String message = MessageFormat.format(LocaleBundles.getBundle(RecordTreePanel.getClassName())
            .getString(strings[9]), new Object[] {currentNode.getName()});
        List<String> items = RecordTreePanel.selectionModelOf(owner).valuesFor(currentNode.getName());

        // There is one row per value and each row has a single column. An empty value list gives a
        // table with zero rows.
        String[][] rows = new String[items.size()][1];
        // With the flag at zero, the loop copies every value. Otherwise only row 0 is filled and
        // the remaining rows stay null.
        for (int i = 0; i < rows.length; i++) {
            rows[i][0] = items.get(i);
            // a set flow flag stops after the first row
            if (_rC != 0)
                break;
        }

        // The model is given null column names, and the table receives the record name as well.
        ValueTable list = new ValueTable(owner, new ReadOnlyTableModel(rows, null),
            currentNode.getName());

        JPanel panel = ComponentFactory.createPanel(false);
        ButtonLayout b = new ButtonLayout(strings[8], strings[11]);
        CellConstraint c = new CellConstraint();

        ButtonBarBase content = GraphicsUtil.createBuilder(panel, b, strings[10]);
        // The label sits at cell (1,1), and setLabelFor ties it to the table for focus and
        // mnemonics.
        content.addLabel(LocaleBundles.getBundle(RecordTreePanel.getClassName())
            .getString(strings[7]), c.at(1, 1))
                .setLabelFor(list);
        // The table goes in column 1, row 3, and its control panel goes beside it in column 3 of
        // the same row.
        content.add(list, c.at(1, 3, strings[5]));
        content.add(list.getControls().getPanel(), c.at(3, 3));

        Object[][] buttons = {
            {strings[6], createOkAction(list)}};

        return DialogFactory.createDialog(dialogOwner,
            strings[0], message, null,
            280, panel, buttons, strings[10]);
    }

    /**
     * Creates the OK action for the given list.
     *
     * @param list the list shown in the dialog
     * @return the OK action
     */
    private Action createOkAction(final ValueTable list) {
        // The OK action is given this action, a label from the string table, false, and the list
        // shown in the dialog.
        return new OkAction(this, strings[4], false, list);

    }

    /**
     * @see ProgressAction#onResult(Object, Window)
     */
    @Override
    protected void onResult(Object result, Window dialogOwner) {
        JDialog dialog = (JDialog) result;
        dialog.setName(strings[0]);
        dialog.setVisible(true);
        // Focus goes back to the owner's table once setVisible returns.
        RecordTreePanel.tableOf(owner).requestFocusInWindow();
    }
}
