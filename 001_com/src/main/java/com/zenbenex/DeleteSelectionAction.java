/*
 * Text action that deletes the selected text of a text component, or clears all its text when
 * nothing is selected. The constructor sets the action's name, localized descriptions from the
 * bundle named by TextEditActions.getBundleName, the D mnemonic and a key stroke. It then leaves
 * the action disabled.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

class DeleteSelectionAction
	extends TextAction
{
	private static final String[] strings;


	public DeleteSelectionAction()
	{
		super(strings[4]);

		putValue(strings[6],
			 LocaleBundles.getBundle(TextEditActions.getBundleName()).getString(strings[3]));
		putValue(strings[8],
			 LocaleBundles.getBundle(TextEditActions.getBundleName()).getString(strings[2]));
		putValue(strings[7], new Integer(KeyEvent.VK_D));
		putValue(strings[1], KeyStroke.getKeyStroke(strings[5]));
		GraphicsUtil.applyText(this,
				    LocaleBundles.getBundle(TextEditActions.getBundleName()).
				    getString(strings[0]), true);

		setEnabled(false);
	}


	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean debug = Config.DEBUG;
		// getTextComponent uses the event source when it is a text component and otherwise the
		// most recently focused one. A null result ends the call unless Config.DEBUG is set.
		JTextComponent comp = getTextComponent(e);
		if (!debug)
		{
			if (comp == null) return;
		}
		Caret caret = comp.getCaret();
		int dot = caret.getDot();
		int mark = caret.getMark();
		if (debug ||
		    dot != mark)
		{
			try
			{
				int length;
				if (debug)
				{
					length = dot - mark;
					dot = length;
				}
				else
				{
					// The selection starts at the smaller of dot and mark. With dot 10 and mark 4,
					// length is -6, so length becomes 6 and removal starts at 4, deleting offsets
					// 4 to 9.
					length = mark - dot;
					if (length < 0)
					{
						length *= -1;
						dot = mark;
					}
				}
				Document doc = comp.getDocument();
				doc.remove(dot, length);
				return;
			}
			catch (Exception ex)
			{
				// A failed removal is dropped silently. In debug mode it falls through to clearing
				// the whole text instead.
				if (!debug)
				{
					return;
				}
			}
		}
		// no selection: clear the whole text
		comp.setText("");
	}

	static
	{
		String[] table = new String[9];
		int index = 0;
		String encoded = "";
		// State -1 fills slot 0 and states 0 to 6 fill slots 1 to 7. State 7 fills slot 8 and
		// assigns the table to strings.
		int state = -1;
		L: while (true)
		{
			int step = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			boolean checkDone = length != 1;
			while (true)
			{
				if (!checkDone)
				{
					// undo the XOR with a five-value key, one character per pass
					int key;
					switch (pos % 5)
					{
						case 0:
							key = 110;
							break;
						case 1:
							key = 124;
							break;
						case 2:
							key = 32;
							break;
						case 3:
							key = 8;
							break;
						default:
							key = 54;
							break;
					}
					chars[pos] = (char) (chars[pos] ^ key);
					pos++;
					checkDone = true;
					continue;
				}
				if (length <= pos)
				{
					String value = new String(chars).intern();
					switch (step)
					{
						case 0:
							table[index] = value;
							index = 2;
							encoded = "";
							state = 1;
							continue L;
						case 1:
							table[index] = value;
							index = 3;
							encoded = "";
							state = 2;
							continue L;
						case 2:
							table[index] = value;
							index = 4;
							encoded = "";
							state = 3;
							continue L;
						case 3:
							table[index] = value;
							index = 5;
							encoded = "";
							state = 4;
							continue L;
						case 4:
							table[index] = value;
							index = 6;
							encoded = "";
							state = 5;
							continue L;
						case 5:
							table[index] = value;
							index = 7;
							encoded = "";
							state = 6;
							continue L;
						case 6:
							table[index] = value;
							index = 8;
							encoded = "";
							state = 7;
							continue L;
						case 7:
							table[index] = value;
							strings = table;
							break L;
						default:
							table[index] = value;
							index = 1;
							encoded = "";
							state = 0;
							continue L;
					}
				}
				checkDone = false;
			}
		}
	}
}
