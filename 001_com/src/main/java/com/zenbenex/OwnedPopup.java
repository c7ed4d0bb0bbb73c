package com.zenbenex;

import java.awt.Component;

import javax.swing.Popup;

class OwnedPopup extends Popup
{
  final CustomPopupFactory2 owner;

  OwnedPopup(CustomPopupFactory2 owner, Component p1, Component p2,
      int poff_x, int poff_y)
  {
    super(p1, p2, poff_x, poff_y);
    this.owner = owner;
  }
}
