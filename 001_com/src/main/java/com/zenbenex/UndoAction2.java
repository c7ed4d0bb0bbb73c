/*
 * Swing action that undoes the last edit in a TextUndoManager and refocuses its text component. It
 * then refreshes its own enabled state and that of the paired redo action. It starts disabled and
 * is set up with values, including the VK_U key code and a parsed KeyStroke, stored under entries
 * of actionKeys.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotUndoException;

class UndoAction2 extends AbstractAction
{
final TextUndoManager owner;
  private static final String[] actionKeys;
  // the action keys are kept XOR-encoded in the class file
  static	{
	String[] encoded={"","","","","",""};
	String[] ws=new String[6];
	for(int si=0;si<ws.length;si++)	{
	char tc[]=encoded[si].toCharArray();
	int wu=0;
	while (wu<tc.length) {
	int x;
	switch(wu%5)	{
	case 0 : {x=52;break;}
	case 1 : {x=30;break;}
	case 2 : {x=20;break;}
	case 3: {x=34;break;}
	default: {x=12;break;}
	}
	tc[wu]=(char)(tc[wu]^x);
	wu++;
	}
	ws[si]=new String(tc).intern();
	}
	actionKeys=ws;
	}
  public UndoAction2(TextUndoManager anOwner) {
	super();
	owner=anOwner;
    // The value stored under actionKeys[1] is then copied to actionKeys[2], so both entries hold
    // the same text.
    putValue(actionKeys[1], actionKeys[3]);
    putValue(actionKeys[2], getValue(actionKeys[1]));
    putValue(actionKeys[5], new Integer(KeyEvent.VK_U));
    // getKeyStroke returns null if the string cannot be parsed, and that null is then stored as
    // is.
    KeyStroke accelerator = KeyStroke.getKeyStroke(actionKeys[4]);
    putValue(actionKeys[0], accelerator);
    setEnabled(false);
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // If undo throws CannotUndoException, the focus request is skipped, but both actions are still
    // refreshed below.
    try {
      TextUndoManager.undoManagerOf(this.owner).undo();
      TextUndoManager.textComponentOf(this.owner).requestFocusInWindow();
    }
    catch (CannotUndoException ex) {
      // nothing left to undo
    }

    this.refreshEnabled();
    TextUndoManager.redoActionOf(this.owner).updateEnabled();
  }
  private void refreshEnabled() {
    setEnabled(TextUndoManager.undoManagerOf(this.owner).canUndo());
  }

  /**
   * Static entry point that lets other classes refresh this action's enabled state from the undo
   * manager's canUndo.
   */
  static void refreshEnabled(UndoAction2 action) {
    action.refreshEnabled();
  }

}
