package com.zenbenex;

import java.awt.Window;

import javax.swing.JTable;

/**
 * Edits the value of the selected table row via a dialog.
 */
class TableRowEditTask extends BackgroundWindowAction
{
    private static final String[] strings = { decode(""), decode(""), decode(""), decode("") };

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Retrieves the current selected table row's value.
     */
    String selectedLabel() 
    {
        final JTable table = Catalog.getCatalogPanel(owner.editor).getTable();

        return LabeledItem2.getLabel((LabeledItem2)table.getValueAt(table.getSelectedRow(), 1));
    }

    final ActionColumn owner;

    TableRowEditTask(final ActionColumn owner)
    {
        this.owner = owner;
    }

    /**
     * Creates the dialog for editing the selected row.
     */
    @Override
    protected Object doInBackground(final Window context) throws Exception 
    {
        // Build dialog pre-filled with the current row value
        return DialogFactory.createDialog(                
            context, 
            strings[2],
            LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]),
            selectedLabel(), 
            strings[0]);
    }

    /**
     * Shows the dialog and updates the table row if text was provided.
     */
    @Override
    protected void onResult(final Object result, final Window context) 
    {
        final RegexSearchDialog dialog = (RegexSearchDialog)result;
        
        // Display the dialog and handle result
        dialog.setMessage(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[3]));
        dialog.setVisible(true);
        
        if (dialog.getText() != null) 
        {
            final JTable table = Catalog.getCatalogPanel(owner.editor).getTable();
            final int row = table.getSelectedRow();
            final LabeledItem2 labeledItem = (LabeledItem2)table.getValueAt(row, 1);
            
            // Set the new text value for the row
            LabeledItem2.setLabel(labeledItem, dialog.getText());
            table.setValueAt(labeledItem, row, 1);
        }
        
        dialog.dispose();
    }
}
