/*
 * Context-menu paste action for the text widget of a StyledTextContextMenu. It starts disabled,
 * and updateEnabled turns it on only when the widget exists, is not disposed, is editable and the
 * clipboard offers text. runWithEvent pastes and then asks the menu to refresh its owner.
 */
package com.zenbenex;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Event;

class PasteAction extends Action {
	protected PasteAction(final StyledTextContextMenu editor) {
		// The static block fills strings at class load, before any constructor runs, so the label
		// strings[1] and id strings[0] are ready here.
		super(strings[1]);
		this.editor = editor;
		setId(strings[0]);
		setEnabled(false);
	}

	final StyledTextContextMenu editor;

	public void runWithEvent(final Event event) {
		final int flag = EditFlags.flag;
		if (flag == 0) {
			if (StyledTextContextMenu.getText(editor) == null)
				return;
			if (StyledTextContextMenu.getText(editor).isDisposed())
				return;
		}
		StyledTextContextMenu.getText(editor)
				.paste();
		StyledTextContextMenu.refreshOwner(editor);
	}

	public void updateEnabled() {
		final int flag = EditFlags.flag;
		boolean r = false;

		if (flag == 0 && StyledTextContextMenu.getText(editor) != null
				&& !StyledTextContextMenu.getText(editor).isDisposed()) {
			if (StyledTextContextMenu.getText(editor).getEditable()) {
				// A new Clipboard is opened for each check and disposed below, as SWT clipboards
				// hold native resources.
				final Clipboard clip = new Clipboard(StyledTextContextMenu
						.getText(editor).getDisplay());
				final TransferData[] types = clip.getAvailableTypes();
				for (int i = 0; i < types.length; i++) {
					if (TextTransfer.getInstance().isSupportedType(
							types[i])) {
						r = true;
						break;
					}
				}
				clip.dispose();
			}
		}
		setEnabled(r);
	}
	private static final String[] strings;

	static {
		String[] strings2 = new String[2];
		strings2[0] = decode("");
		strings2[1] = decode("");
		strings = strings2;
	}

	// Strings are kept XOR-masked and decoded when the class loads.
	private static String decode(final String masked) {
		final char[] data = masked.toCharArray();
		for (int j = 0; j < data.length; j++) {
			final int key;
			// The mask cycles through five values by position, and XOR undoes itself, so the same
			// routine masks and unmasks.
			switch (j % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 118;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 72;
				break;
			default:
				key = 113;
			}
			data[j] = ((char) (data[j] ^ key));
		}
		return new String(data).intern();
	}
}
