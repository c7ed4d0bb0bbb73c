/*
 * JFace action that selects all text in the context menu's StyledText and then asks the menu owner
 * to refresh. It starts disabled, and updateEnabled turns it on only while the widget exists, is
 * not disposed and holds at least one character. The label and id come from a static string table.
 */
package com.zenbenex;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;

class SelectAllAction extends Action
{
    final StyledTextContextMenu editor;

    protected SelectAllAction(final StyledTextContextMenu editor)
    {
        // Index 0 is the label and index 1 is the id.
        super(strings[0]);
        this.editor = editor;
        setId(strings[1]);
        // Stays disabled until updateEnabled is first called.
        setEnabled(false);
    }

    /**
     * Runs the action with the state from the supplied event.
     */
    public void runWithEvent(final Event event)
    {
        final StyledText text = StyledTextContextMenu.getText(editor);

        // Does nothing when the widget is missing or disposed, so a click after the widget is gone
        // has no effect.
        if (text != null && !text.isDisposed())
        {
            final StyledText w = StyledTextContextMenu.getText(editor);
            w.selectAll();
            // The refresh happens only after a selection has actually been made.
            StyledTextContextMenu.refreshOwner(editor);
        }
    }

    /**
     * Updates the state.
     */
    public void updateEnabled()
    {
        final StyledText text = StyledTextContextMenu.getText(editor);
        // Short-circuit order matters: getCharCount is reached only for a live widget, since SWT
        // throws when a disposed widget is used.
        setEnabled(text != null && !text.isDisposed() && StyledTextContextMenu.getText(editor).getCharCount() > 0);
    }

	private static final String [] strings;
static {
	// Each character is XORed with one of five values picked by its position modulo 5, the same
	// cycle for both entries.
	char [] strArray = "".toCharArray();
	for (int i = 0; i < strArray.length; i++) {
		switch (i % 5) {
			case 0: strArray[i] ^= 101; break;
			case 1: strArray[i] ^= 116; break;
			case 2: strArray[i] ^= 20; break;
			case 3: strArray[i] ^= 31; break;
			default:
				strArray[i] ^= 110; break;
		}
	}
	char [] strArray2 = "".toCharArray();
	for (int i = 0; i < strArray2.length; i++) {
		switch (i % 5) {
			case 0: strArray2[i] ^= 101; break;
			case 1: strArray2[i] ^= 116; break;
			case 2: strArray2[i] ^= 20; break;
			case 3: strArray2[i] ^= 31; break;
			default:
				strArray2[i] ^= 110; break;
		}
	}
	// Interning makes the label and id reference-equal to any other interned string with the same
	// content.
	strings = new String [] {new String(strArray).intern(), new String(strArray2).intern()};
}
}
