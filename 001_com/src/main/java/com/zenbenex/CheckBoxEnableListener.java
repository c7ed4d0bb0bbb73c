/*
 * Keeps two check boxes in step with a toggle check box whenever an action fires: the input box is
 * enabled exactly when the toggle is selected.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxEnableListener implements ActionListener {
	final TableModelHandler owner;

	CheckBoxEnableListener(TableModelHandler tableModelHandler) {
        this.owner = tableModelHandler;
    }

	@Override
	public void actionPerformed(ActionEvent event) {
        boolean toggleSelected = TableModelHandler.getToggle(this.owner).isSelected();
      
        TableModelHandler.getInput(this.owner).setEnabled(toggleSelected);
        
        JCheckBox box = TableModelHandler.getOutput(this.owner);
        // The output box is usable only with the toggle on and the input box unchecked, so toggle
        // on with input checked leaves it disabled.
        box.setEnabled(
            TableModelHandler.getToggle(this.owner).isSelected()
              && !TableModelHandler.getInput(this.owner).isSelected());
    }
}
