/*
 * Popup that shows p2 for owner component p1 at the given screen position and keeps the
 * PopupFactory that made it.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

class OwnedPopup extends Popup
{
  final PopupFactory owner;

  OwnedPopup(PopupFactory owner, Component p1, Component p2,
      int poff_x, int poff_y)
  {
    super(p1, p2, poff_x, poff_y);
    this.owner = owner;
  }
}
