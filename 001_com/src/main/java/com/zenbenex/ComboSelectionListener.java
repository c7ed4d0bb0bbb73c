/*
 * Reacts to a combo box selection. When an item becomes selected and is a non-empty string, it
 * copies that text into the box's tooltip and enables the OK button of the dialog that
 * DialogFactory finds from the event.
 */
package com.zenbenex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ComboSelectionListener implements ItemListener {
  final JComboBox		comboBox;

  ComboSelectionListener(JComboBox comboBox) {
    this.comboBox = comboBox;
  }

  public void itemStateChanged(ItemEvent e) {
    // Deselection events are ignored, so the work runs for the newly chosen item only.
    if (e.getStateChange() != ItemEvent.SELECTED )
      return;
    String currentSelection = (String)comboBox.getSelectedItem();
    if (currentSelection == null )
      return;
    if( currentSelection.length() > 0 ) {
      comboBox.setToolTipText(currentSelection);
      DialogFactory.fromEvent(e).getOkButton(
          ).setEnabled(true);
    }
  }
}
