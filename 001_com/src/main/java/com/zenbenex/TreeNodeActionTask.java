/*
 * Runs as a background window action that builds a message dialog for the row selected in a record
 * panel's tree, then shows it on the result step. The dialog's only option pairs a label with a
 * LoadTask that holds the selected row index and the tree source. The title and message are put
 * together from the strings table, with a suffix chosen by whether exactly one item is selected.
 * The static initializer fills strings with six entries before the task is used.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.List;

import javax.swing.tree.TreePath;

class TreeNodeActionTask extends BackgroundWindowAction {

	final ControllerContext context;

	TreeNodeActionTask(ControllerContext controllerContext) {
		super();
		context = controllerContext;
	}

	@Override
	protected Object doInBackground(Window w) throws Exception {
		int flag = BuildFlags.FLAG;
		// The record panel's table must be a TreeSource, or the cast throws ClassCastException.
		TreeSource source = (TreeSource) RecordTreePanel.tableOf(context.recordPanel).getTable();
		TreePath selectionPath = source.getTree().getSelectionPath();
		// The row index is taken from the current tree selection at the time the dialog is built
		// and is handed to the LoadTask.
		int rowForPath = source.getTree().getRowForPath(selectionPath);
		LoadTask adapter = new LoadTask(this, strings[0], true, rowForPath, source);
		// The option array has exactly one row, pairing the label from strings[5] with the
		// LoadTask that the option refers to.
		Object[][] options = new Object[1][2];
		options[0][0] = strings[5];
		options[0][1] = adapter;
		List selection = RecordTreePanel.collectSelectionOf(context.recordPanel, false, true);
		StringBuilder sb = new StringBuilder();
		String suffix = strings[2];
		// When FLAG is zero, each text is its base string followed by one of two suffix literals
		// picked by whether the selection has exactly one element; when FLAG is nonzero, the base
		// string is appended only once, at the end.
		if (flag == 0) {
			sb = sb.append(suffix);
			suffix = selection.size() == 1 ? "" : "";
		}
		String findNodeAtPath = sb.append(suffix).append("").toString();
		StringBuilder message1 = new StringBuilder();
		String suffix1 = strings[3];
		if (flag == 0) {
			message1 = message1.append(suffix1);
			suffix1 = selection.size() == 1 ? "" : "";
		}
		// The message adds strings[1] and strings[4] after its suffix, and no extra value is
		// passed for the last argument.
		return DialogFactory.createMessageDialog(w, findNodeAtPath,
				message1.append(suffix1).append(strings[1]).append(strings[4]).toString(), options, null);
	}

	@Override
	protected void onResult(Object result, Window w) {
		((MessageDialog) result).setVisible(true);
	}

	private static final String[] strings;

	// Decodes the obfuscated string table.
	static {
		// Each pass XORs the current data character by character with one of five keys chosen by
		// position modulo 5, interns the result and stores it in the six-slot array. The default
		// case (state -1) fills slot 0, each case k fills slot k + 1, and case 4 fills slot 5 and
		// then assigns the full array to strings.
		String[] tmp_strings = new String[6];
		String[] target = tmp_strings;
		int tmp_str_index = 0;
		String tmp_str_raw_string = "";
		int tmp_str_state = -1;
		decode:
		while (true) {
			int currentState = tmp_str_state;
			char[] tmp_str_chars = tmp_str_raw_string.toCharArray();
			int tmp_str_chars_length = tmp_str_chars.length;
			int offset = 0;
			int lowerBound = tmp_str_chars_length;
			char[] source = tmp_str_chars;
			boolean condition = tmp_str_chars_length != 1;
			while (true) {
				if (!condition) {
					char[] chars = source;
					int charvar = offset;
					while (true) {
						char firstChar = chars[charvar];
						int xorValue;
						// For example, position 6 gives 6 % 5 = 1, so that character uses the key
						// from case 1.
						switch (offset % 5) {
							case 0: xorValue = 74; break;
							case 1: xorValue = 9;  break;
							case 2: xorValue = 100; break;
							case 3: xorValue = 87; break;
							default: xorValue = 12; break;
						}
						chars[charvar] = (char) (firstChar ^ xorValue);
						offset++;
						if (lowerBound != 0) {
							break;
						}
						chars = source;
						charvar = lowerBound;
					}
					condition = true;
					continue;
				}
				if (lowerBound <= offset) {
					String constructedString = new String(source).intern();
					switch (currentState) {
						case 0: target[tmp_str_index] = constructedString;
						        target = tmp_strings;
						        tmp_str_index = 2;
						        tmp_str_raw_string = "";
						        tmp_str_state = 1;
						        continue decode;
						case 1: target[tmp_str_index] = constructedString;
						        target = tmp_strings;
						        tmp_str_index = 3;
						        tmp_str_raw_string = "";
						        tmp_str_state = 2;
						        continue decode;
						case 2: target[tmp_str_index] = constructedString;
						        target = tmp_strings;
						        tmp_str_index = 4;
						        tmp_str_raw_string = "";
						        tmp_str_state = 3;
						        continue decode;
						case 3: target[tmp_str_index] = constructedString;
						        target = tmp_strings;
						        tmp_str_index = 5;
						        tmp_str_raw_string = "";
						        tmp_str_state = 4;
						        continue decode;
						case 4: target[tmp_str_index] = constructedString;
						        strings = tmp_strings;
						        break decode;
						default: target[tmp_str_index] = constructedString;
						         target = tmp_strings;
						         tmp_str_index = 1;
						         tmp_str_raw_string = "";
						         tmp_str_state = 0;
						         continue decode;
					}
				}
				condition = false;
			}
		}
	}
}
