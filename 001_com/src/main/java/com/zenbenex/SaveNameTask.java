/*
 * Checks a new item's name and description in the background. When they pass, it creates the item
 * through the record panel's selection model; when they fail, it returns a message string.
 * onResult then either shows the new item, closes the dialog and focuses the record table, or
 * shows the message in the same dialog and moves focus to the field to correct.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

class SaveNameTask
extends BackgroundWindowAction
{
    final TextInputBinder nameField;

    final JTextArea descriptionArea;

    final Model catalog;

    final JComboBox comboBox;

    final TreeSource parentPanel;

    final ControllerContext context;

    SaveNameTask(ControllerContext _context, String title, boolean modal, TextInputBinder _input, JTextArea _output, Model _catalog, JComboBox _comboBox, TreeSource _parent)
    {
        super(title, modal);
        context = _context;
        nameField = _input;
        descriptionArea = _output;
        catalog = _catalog;
        comboBox = _comboBox;
        parentPanel = _parent;
    }

    @Override
    protected Object doInBackground(Window dialog)
    throws Exception
    {
        String name = nameField.getText2().trim();
        String description = descriptionArea.getText().trim();
        // The checks run in a fixed order and the first failure wins. A name already in the
        // catalog gives messages[0], even if it is also empty. An empty name gives messages[2],
        // and a description over 256 characters gives messages[1].
        int number = catalog.indexOf(name);
        if (number > -1) {
            return messages[0];
        }
        number = name.trim().length();
        if (number == 0) {
            return messages[2];
        }
        number = description.length();
        if (number > 256) {
            return messages[1];
        }
        // Index 0 of the combo box stands for no category, so only later entries pass a category
        // and index 0 or no selection passes null.
        String category = ((number = comboBox.getSelectedIndex()) > 0) ? (String) comboBox.getSelectedItem() : null;

        return RecordTreePanel.selectionModelOf(context.recordPanel).createItem(nameField.getText2().trim(), descriptionArea.getText().trim(), category);
    }

    private void showResult(final Item item)
    {
        GuiThreads.invokeLater(new ShowItemTask(this, item));
    }

    @Override
    protected void onResult(Object result, Window dialog)
    {
        // Any result that is not an Item is taken as a message string, and the dialog as a
        // MessageDialog. Focus goes to the description when its untrimmed length exceeds 256, for
        // example 300 characters, and to the name field otherwise.
        if (result instanceof Item) {
            showResult((Item) result);
            dialog.dispose();
            RecordTreePanel.tableOf(context.recordPanel).requestFocusInWindow();
        }
        else {
            ((MessageDialog) dialog).showInfo((String) result);
            int length = descriptionArea.getText().length();
            if (length > 256) {
                descriptionArea.requestFocusInWindow();
            }
            else {
                nameField.requestFocusInWindow();
            }
        }
    }

    private static final String[] messages;
    // the messages are stored XOR-masked and unmasked once on class load
    static {
        String[] encoded = { "", "", "" };
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            messages[i] = new String(chars).intern();
        }
    }
}
