/*
 * Forwards every action event to ContentPanel.refresh, passing the owning panel and true.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener
{
  final ContentPanel owner;

  ActionHandler(ContentPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    ContentPanel.refresh(owner, true);
  }
}
