/*
 * Sets the enabled state of a LabelProvider2's two check boxes from its flags whenever an action
 * fires.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxEnabler2
implements ActionListener
		{
	final LabelProvider2 owner;
CheckBoxEnabler2(LabelProvider2 anOwner) {
	owner=anOwner;
}
	@Override
	public  void actionPerformed(ActionEvent e)
	{
	JCheckBox chk = LabelProvider2.getFirstBox(owner);
	boolean isEnabled = LabelProvider2.isFirstEnabled(owner);
	
        // When checkLevel is 0 the first box is always updated, and the second box only for events
        // from the trigger component. Otherwise only the first box is set.
        if (Config.checkLevel == 0) 
     {
        chk.setEnabled(isEnabled);
        if (e.getSource() != LabelProvider2.getTriggerComponent(owner)) 
        {
        return;
        }
        chk = LabelProvider2.getSecondBox(owner);
        isEnabled = LabelProvider2.isSecondEnabled(owner);
    }
    chk.setEnabled(isEnabled);
}

}
