package com.zenbenex;

import java.awt.event.ActionEvent;


/** The edit menu's item of a pattern field (ActionBinder2) that empties the field. */
class MenuAction2 extends MenuAction {

	@Override
	public void actionPerformed(ActionEvent event) {
		textComponentOf(event).setText("");
	}
}
