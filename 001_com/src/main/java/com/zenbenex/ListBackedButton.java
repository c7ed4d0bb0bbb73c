/*
 * Button whose UI is a PopupMenuHandler built over the given list, with a free payload object the
 * caller can attach and read back.
 */
package com.zenbenex;

import java.util.List;

import javax.swing.JButton;

public class ListBackedButton extends JButton {
	private Object payload;

	public ListBackedButton(List list) {
		setUI(new PopupMenuHandler(this, list));
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}
}
