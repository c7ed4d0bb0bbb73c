/*
 * A JComboBox that carries a fixed client value. Each time editability changes, it stores that
 * value as the Telemetry.startMarker client property on the editor component.
 */
package com.zenbenex;

import javax.swing.JComboBox;
import javax.swing.JComponent;

final class EditableComboBox extends JComboBox {
    final String clientValue;

    EditableComboBox(Object[] model, String clientValue) {
        super(model);
        this.clientValue = clientValue;
    }

    @Override
    public void setEditable(boolean flag) {
        boolean stateFlag = Flags.enabled;
        // The superclass call comes first, so the property lands on whatever editor component is
        // current after the change.
        super.setEditable(flag);
        JComponent editor = (JComponent) this.getEditor().getEditorComponent();
        if (stateFlag) {
            editor.putClientProperty(Telemetry.startMarker, this.clientValue);
        } else {
            // With the flag clear, a null editor component makes the method skip tagging instead
            // of failing.
            if (editor == null) {
                return;
            }
            editor.putClientProperty(Telemetry.startMarker, this.clientValue);
        }
    }
}
