/*
 * Keeps the enabled state of the options panel's controls in step with its enable check box. The
 * two check boxes and their options simply follow the enable box. Unless OptionKind.debugFlag is
 * set, a selected first check box disables the first and second dependents and the status label,
 * and a selected second check box disables the third dependent. Otherwise those controls also
 * follow the enable box.
 */
package com.zenbenex;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OptionsChangeListener implements ChangeListener
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  final OptionsPanel owner;
  final JLabel statusLabel;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  OptionsChangeListener(final OptionsPanel owner, final JLabel statusLabel)
  {
    super();
    this.owner = owner;
    this.statusLabel = statusLabel;
  } // end of <OptionsChangeListener>

  //--------------------------------------------------------------------------
  // Interface methods
  //--------------------------------------------------------------------------

  public void stateChanged(final ChangeEvent changeEvent)
  {
    // With debugFlag set, the check boxes never disable their dependents, and the first
    // dependent's enabled state is left untouched.
    final boolean debugFlag = OptionKind.debugFlag;
    final boolean selected = OptionsPanel.enableCheckBoxOf(this.owner).isSelected();
    OptionsPanel.firstCheckBoxOf(this.owner).setEnabled(selected);
    OptionsPanel.firstOptionOf(this.owner).setEnabled(selected);
    OptionsPanel.secondCheckBoxOf(this.owner).setEnabled(selected);
    OptionsPanel.secondOptionOf(this.owner).setEnabled(selected);
    // Example: with the enable box on and the first box selected, the first and second dependents
    // and the label are disabled even though selected is true.
    if (!debugFlag && OptionsPanel.firstCheckBoxOf(this.owner).isSelected()) {
      OptionsPanel.firstDependentOf(this.owner).setEnabled(false);
      OptionsPanel.secondDependentOf(this.owner).setEnabled(false);
      this.statusLabel.setEnabled(false);
    }
    else {
      if (!debugFlag) {
        OptionsPanel.firstDependentOf(this.owner).setEnabled(selected);
      }
      OptionsPanel.secondDependentOf(this.owner).setEnabled(selected);
      this.statusLabel.setEnabled(selected);
    }
    if (!debugFlag && OptionsPanel.secondCheckBoxOf(this.owner).isSelected()) {
      OptionsPanel.thirdDependentOf(this.owner).setEnabled(false);
      return;
    }
    // Reached when the second check box is clear or debugFlag is set, so the third dependent
    // follows the enable box.
    OptionsPanel.thirdDependentOf(this.owner).setEnabled(selected);
  } // end of method <stateChanged>
} // end of class
