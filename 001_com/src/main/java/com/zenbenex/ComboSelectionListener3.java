package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the stored values of the item selected in the combo box.
 */
class ComboSelectionListener3 implements ActionListener {
    final OptionPanel editor;
    private boolean armed;

    /**
     * Constructor.
     */
    private ComboSelectionListener3(OptionPanel editor) {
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
            selectedIndex = OptionPanel.getSelector(editor).getSelectedIndex();
        }
        if (_rC == 0) {
            if (selectedIndex <= 0)
                return;
            selectedIndex = 0;
        }
        int n = OptionPanel.getSelector(editor).getItemCount();
        for (int i = selectedIndex; i < n; i++) {
            if (_rC == 0 && !OptionPanel.getSelector(editor).getItemAt(i)
                    .equals(OptionPanel.getSelector(editor).getSelectedItem()))
                continue;
            ValueSet values = OptionPanel.cachedValues(editor)[i];
            if (_rC == 0) {
                if (values == null)
                    values = OptionPanel.createValues(editor, i);
                OptionPanel.applyInfo(editor, values);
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

    ComboSelectionListener3(OptionPanel editor, OptionPanelListener listener) {
        this(editor);
    }
}
