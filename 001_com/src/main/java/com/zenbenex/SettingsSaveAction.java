/*
 * A background action for the settings dialog that pauses briefly, then writes the dialog's three
 * result values and closes the window. The constructor only stores the dialog and its two inputs.
 * Because the inputs are read in onResult, their state when the action finishes is what gets
 * saved, not their state at click time.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

class SettingsSaveAction extends BackgroundWindowAction {

final JTextField textField;
final JRadioButton radioButton;
final SettingsDialog owner;
/**
 * Built once at class load by the static block below and shared by every instance.
 */
private static final String defaultValue;

static {
    final char[] chars = "".toCharArray();
    int index = 0;
    // each character is XORed with a key cycling over five values
    while (index < chars.length) {
        final int key;
        switch (index % 5) {
            case 0:
                key = 22;
                break;
            case 1:
                key = 91;
                break;
            case 2:
                key = 72;
                break;
            case 3:
                key = 107;
                break;
            default:
                key = 55;
                break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
    }
    // Interned so that every use shares one String instance.
    defaultValue = new String(chars).intern();
}

SettingsSaveAction(final SettingsDialog owner,
    final JTextField textField, final JRadioButton radioButton) {
    this.owner = owner;
    this.textField = textField;
    this.radioButton = radioButton;
}

@Override
protected Object doInBackground(final Window mainWindow) throws Exception {
    // A fixed 55 ms pause; onResult ignores the null result.
    Thread.sleep(55L);
    return null;
}

@Override
protected void onResult(final Object result, final Window mainWindow) {
    // Slot 0 gets the class-wide value, slot 1 the trimmed text and slot 2 "true" or "false", so
    // owner.values needs at least three slots.
    owner.values[0] = defaultValue;
    owner.values[1] = textField.getText().trim();
    owner.values[2] = String.valueOf(radioButton.isSelected());
    mainWindow.dispose();
}
}
