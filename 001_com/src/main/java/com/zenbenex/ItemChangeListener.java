/*
 * Calls the owning LabelProvider2's update on every item state change, whether the item was
 * selected or deselected.
 */
package com.zenbenex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener
{
  final LabelProvider2 owner;

  ItemChangeListener(LabelProvider2 owner)
  {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent item)
  {
    owner.update();
  }
}
