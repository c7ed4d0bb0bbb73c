/*
 * Reads the key in column 0 of the owner's selected table row, matches it against the RowValue
 * constants, and builds an editor dialog through ClickHandler.openEditor with the handler
 * collection, value class and constant-table name that belong to that key. doInBackground produces
 * the dialog object. onResult casts that result to a JDialog, shows it and then calls update on
 * the owner's handler. The message strings come from a static table that is unmasked once, when
 * the class loads.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Opens the editor that matches the selected table row.
 */
class EditorOpenTask extends BackgroundWindowAction {
    final MovableRowTable owner;

    private static final String[] strings;
    static {
        // The table is filled in the static initializer, so it is ready before any instance can
        // throw one of its messages.
        String[] encoded = {"", "", ""};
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
            // The mask repeats every five characters: for example, index 7 gives 7 % 5 = 2, so
            // that character is XORed with 78. XOR with the same mask restores the masked value.
            switch (i % 5) {
                case 0: mask = 78; break;
                case 1: mask = 122; break;
                case 2: mask = 78; break;
                case 3: mask = 127; break;
                default: mask = 58; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    EditorOpenTask(MovableRowTable owner) {
        super();
        this.owner = owner;
    }

    /**
     * @see BackgroundWindowAction#doInBackground(Window)
     */
    @Override
    protected Object doInBackground(Window dialogOwner) throws Exception {
        int _rC = BuildFlags.flowFlag;

        Object selected;
        if (_rC != 0) {
            selected = owner.table;
        } else {
            // The exception is thrown only when neither a row nor a column is selected.
            if (owner.table.getSelectedRow() < 0 && owner.table.getSelectedColumn() < 0)
                throw new IllegalStateException(strings[1]);
            // Column 0 holds the row's key, and the ColumnKey cast below depends on that.
            selected = owner.table.getValueAt(owner.table.getSelectedRow(), 0);
        }
        ColumnKey key = (ColumnKey) selected;

        // The keys are compared with ==, so only the RowValue constant objects themselves select a
        // branch.
        if (key == RowValue.KIND) {
            // Every branch passes the same two trailing true flags and differs only in the handler
            // collection, the value class and the table name. An unknown key falls through to the
            // exception below.
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.kinds(owner.handler),
                Kind.class, strings[0], true, true);
        } else if (key == RowValue.PATTERN_FLAG) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.patternFlags(owner.handler),
                PatternFlag.class, ConstantTable.PATTERN_FLAGS.getName(), true, true);
        } else if (key == RowValue.TERM) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.terms(owner.handler),
                TermType.class, ConstantTable.VALUES.getName(), true, true);
        } else if (key == RowValue.SYMBOL) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.symbols(owner.handler),
                SymbolType.class, ConstantTable.VALUES.getName(), true, true);
        } else if (key == RowValue.LIST) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.lists(owner.handler),
                StringListType.class, ConstantTable.LIST_VALUES.getName(), true, true);
        } else if (key == RowValue.SECOND_LIST) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.secondLists(owner.handler),
                StringListType.class, ConstantTable.LIST_VALUES.getName(), true, true);
        } else if (key == RowValue.NESTED_OPTION) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.nestedOptions(owner.handler),
                OptionType2.class, ConstantTable.VALUES.getName(), true, true);
        } else if (key == RowValue.OPTION) {
            return ClickHandler.openEditor(owner.handler, dialogOwner, key.getName(), ClickHandler.options(owner.handler),
                OptionType.class, ConstantTable.VALUES.getName(), true, true);
        } else
            throw new IllegalStateException(strings[2] + key + "");
    }

    /**
     * @see BackgroundWindowAction#onResult(Object, Window)
     */
    @Override
    protected void onResult(Object result, Window dialogOwner) {
        ((JDialog) result).setVisible(true);
        // This runs after setVisible returns, so the handler refreshes after the dialog has been
        // shown.
        owner.handler.update();
    }
}
