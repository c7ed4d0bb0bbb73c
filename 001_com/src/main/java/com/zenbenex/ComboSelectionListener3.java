package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the stored values of the item selected in the combo box.
 */
class ComboSelectionListener3 implements ActionListener {
    final ComboEditor editor;
    private boolean armed;

    /**
     * Constructor.
     */
    private ComboSelectionListener3(ComboEditor editor) {
        super();
        this.editor = editor;
        armed = true;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        int _rC = BuildFlags.flowFlag;
        int selectedIndex = armed ? 1 : 0;
        if (_rC == 0) {
            if (selectedIndex == 0)
                return;
            selectedIndex = ComboEditor.selectionCombo(editor).getSelectedIndex();
        }
        if (_rC == 0) {
            if (selectedIndex <= 0)
                return;
            selectedIndex = 0;
        }
        int n = ComboEditor.itemsCombo(editor).getItemCount();
        for (int i = selectedIndex; i < n; i++) {
            if (_rC == 0 && !ComboEditor.itemsCombo(editor).getItemAt(i)
                    .equals(ComboEditor.selectionCombo(editor).getSelectedItem()))
                continue;
            ValueSet values = ComboEditor.cachedValues(editor)[i];
            if (_rC == 0) {
                if (values == null)
                    values = ComboEditor.createValues(editor, i);
                ComboEditor.applyValues(editor, values);
            }
            break;
        }
    }

    /**
     * Assign value to field 'armed' and return argument.
     *
     * @param thiz the listener to change
     * @param b the new value
     * @return b
     */
    static boolean setArmed(ComboSelectionListener3 thiz, boolean b) {
        thiz.armed = b;
        return b;
    }

    ComboSelectionListener3(ComboEditor editor, OptionPanelListener listener) {
        this(editor);
    }
}
