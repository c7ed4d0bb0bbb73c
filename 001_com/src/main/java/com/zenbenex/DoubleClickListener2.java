/*
 * Turns a mouse click whose click count is above one, such as a double or a triple click, into a
 * call to the owning button's action.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class DoubleClickListener2 extends MouseAdapter {
  final TableOwner                  clickHandler;
  final AbstractButton              owner;

  DoubleClickListener2(AbstractButton host, TableOwner handler) {
    super();
    owner = host;
    clickHandler = handler;
  }

  @Override
  public void mouseClicked(MouseEvent mouseevent) {
    int value0 = mouseevent.getClickCount();
    int value1 = 1;
    boolean value2 = (value0 > value1);
    if (value2) {
      // The button must have an action set. The new event reuses the mouse event's source and ID,
      // and takes its parameter string as the command.
      owner.getAction().actionPerformed(new ActionEvent(mouseevent.getSource(), mouseevent.getID(), mouseevent.paramString()));
    }
  }
}
