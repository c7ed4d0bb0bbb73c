/*
 * Swing popup factory that answers every getPopup request with a new OwnedPopup, built from this
 * factory, the owner component, the contents and the x, y position.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

class CustomPopupFactory2 extends PopupFactory {
  final LookAndFeelRestorer      owner;

  CustomPopupFactory2(final LookAndFeelRestorer popupOwner) {
    super();
    owner = popupOwner;
  }

  @Override
  public Popup getPopup(final Component component_0, final Component component_1, int i, int j) {
    return new OwnedPopup(this, component_0, component_1, i, j);
  }
}
