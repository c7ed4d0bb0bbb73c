package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableButtonsListener implements ActionListener
{
  /**
   * Ctor.
   * @param outer the container
   */
  EnableButtonsListener(TreeExplorer outer)
  {
    this.owner = outer;
  }

  
  @Override
  /**
   * Enables the buttons when the selection box is selected.
   * @param e event
   */
  public void actionPerformed(ActionEvent e)
  {
    boolean selected = TreeExplorer.getSelectionBox(owner).isSelected();
    TreeExplorer.getCopyButton(owner).setEnabled(selected);      
    TreeExplorer.getDeleteButton(owner).setEnabled(selected);      
    TreeExplorer.getRenameButton(owner).setEnabled(selected);
  }
  
  
  final TreeExplorer owner;
}
