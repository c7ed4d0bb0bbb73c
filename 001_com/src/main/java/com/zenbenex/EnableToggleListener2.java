/*
 * On each action, enables the panel's target when its check box is selected and disables it
 * otherwise.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener2
	implements ActionListener
{
	final TogglePanel owner;

	EnableToggleListener2(TogglePanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		TogglePanel.getTarget(owner).setEnabled(TogglePanel.getCheckBox(owner).isSelected());
	}
}
