/*
 * Lets callers treat a text field or an editable combo box as one text input: read its text,
 * attach one change listener and detach it again. The constructor decides which of the two it
 * wraps, and each method branches on that choice.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

class TextInputBinder extends JComponent {
	private ChangeForwardingActionListener actionListener;
	private JComboBox combo;
	private JTextField textField;
	private SearchKeyListener keyListener;

	public TextInputBinder(JComponent field) {
		if (BuildFlags.mode == 0) {
			if (field instanceof JTextField) {
				this.textField = (JTextField) field;
				return;
			}
		}
		// Any field that is not a JTextField must be a JComboBox, or this cast throws
		// ClassCastException.
		this.combo = (JComboBox) field;
	}

	public void addListener(ChangeListener listener) {
		boolean flag = BuildFlags.mode == 0;
		// New listeners are made on every call, so removeListener detaches only those from the
		// most recent addListener.
		this.keyListener = new SearchKeyListener(this, listener);
		this.actionListener = new ChangeForwardingActionListener(this, listener);
		Component target = this.textField;
		if (flag) {
			if (this.textField != null) {
				this.textField.addKeyListener(this.keyListener);
				return;
			}
			this.combo.addActionListener(this.actionListener);
			// Keystrokes reach the combo's editor component rather than the combo, so the key
			// listener goes there while selections arrive through the action listener.
			target = this.combo.getEditor().getEditorComponent();
		}
		target.addKeyListener(this.keyListener);
	}

	public String getText2() {
		boolean flag = BuildFlags.mode == 0;
		Object value = this.textField;
		if (flag) {
			if (this.textField != null)
				return this.textField.getText();
			// Editor text is trimmed but a text field's is not: "  abc " gives "abc" from a combo
			// and "  abc " from a field.
			if ((this.combo.getEditor().getEditorComponent() instanceof JTextComponent))
				return ((JTextComponent) this.combo.getEditor().getEditorComponent()).getText().trim();
			value = this.combo.getSelectedItem();
		}
		return (String) value;
	}

	public JComponent getComponent() {
		return (BuildFlags.mode == 0) && (this.textField != null) ? this.textField : this.combo;
	}

	public void removeListener() {
		boolean flag = BuildFlags.mode == 0;
		Component target = this.textField;
		if (flag) {
			if (this.textField != null) {
				this.textField.removeKeyListener(this.keyListener);
				return;
			}
			this.combo.removeActionListener(this.actionListener);
			target = this.combo.getEditor().getEditorComponent();
		}
		target.removeKeyListener(this.keyListener);
	}
}
