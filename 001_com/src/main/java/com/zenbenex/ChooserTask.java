/*
 * Builds a file chooser for picking a data file and writes the chosen path back into a settings
 * panel. doInBackground loads the saved path history from a file in the application directory,
 * creates the chooser with localized texts, hands it the panel's current path and adds three file
 * filters. Each filter is flagged by whether the panel's stored data format matches it. onResult
 * expects that same chooser as its result and shows it. On a confirmed, non-empty choice it puts
 * the absolute path into the panel's path field and tooltip, then saves the chooser's updated
 * history to the same history file.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;

class ChooserTask extends BackgroundWindowAction {

	/**
	 * Panel whose settings supply the current data format and whose path field both seeds the
	 * chooser and receives the chosen path.
	 */
	final SettingsPanel panel;

	ChooserTask(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	protected Object doInBackground(Window aWindow) throws Exception {
		// onResult rebuilds this same File from the same table entry when saving, so the history
		// is read and written in one place.
		File historyFile = new File(App.getInstance().getDirectory(), strings[14]);
		String[] filePathHistory = HistoryFileChooser.loadHistory(historyFile);

		// The stored data format, read from the panel settings under the data-format key; the
		// three filter flags below compare against it.
		String currentFileFormat = StringUtil.valueOf(panel.settings.get(ConstantTable.DATA_FORMAT, strings[9]));

		HistoryFileChooser result = DialogFactory.createChooser(aWindow, 
				LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[13]),
				LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[7]), 
				filePathHistory, strings[8]);
		
		// Hands the chooser the path the panel currently shows, before the dialog is displayed.
		result.rememberSelection(SettingsPanel.pathFieldOf(panel).getText());
		result.setOkText(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]));
		result.setFlags(1);
		// The third argument is true only when the stored format equals the table entry paired
		// with this filter; the same test repeats for the next two filters.
		result.addFilterEntry(new BundledFileFilter(strings[12], AbstractEditorPanel.BUNDLE, strings[0]),
				strings[12], currentFileFormat.equals(strings[6]));
		result.addFilterEntry(new BundledFileFilter(strings[5], AbstractEditorPanel.BUNDLE, strings[2]),
				strings[5], currentFileFormat.equals(strings[3]));
		result.addFilterEntry(new BundledFileFilter(strings[4], AbstractEditorPanel.BUNDLE, strings[10]),
				strings[4], currentFileFormat.equals(strings[11]));

		return result;
	}

	@Override
	protected void onResult(Object result, Window parent) {
		int level = Guard.level;
		HistoryFileChooser dlg = (HistoryFileChooser) result;
		// The chooser built in the background step is only shown here.
		dlg.setVisible(true);
		Object selection = dlg;
		// With Guard.level at zero, a closing index other than 1 returns at once, leaving the
		// panel and the history file untouched; otherwise the selected item becomes the candidate
		// path.
		if (level == 0) {
			if (((HistoryFileChooser) selection).getIndex() != 1) {
				return;
			}
			selection = dlg.getSelectedItem();
		}
		String selectedFilename = (String) selection;
		String checked = selectedFilename;
		if (level == 0) {
			// A null selection disposes the dialog and leaves the panel unchanged.
			if (checked == null) {
				dlg.dispose();
				return;
			}
			checked = selectedFilename;
		}
		// An empty string counts as no choice: nothing is written, but the dialog is still
		// disposed below.
		if (checked.length() > 0) {
			// getAbsolutePath resolves a relative selection against the working directory, so
			// "data.csv" becomes that directory followed by "data.csv".
			File file = new File(selectedFilename);
			SettingsPanel.pathFieldOf(panel).setText(file.getAbsolutePath());
			SettingsPanel.pathFieldOf(panel).setToolTipText(file.getAbsolutePath());
			File historyFile = new File(App.getInstance().getDirectory(), strings[14]);
			// The history is saved only after a non-empty selection, so closing the dialog without
			// one keeps the old history file as it was.
			HistoryFileChooser.saveHistory(historyFile, dlg.getHistory());
		}
		dlg.dispose();
	}

	/**
	 * Fifteen texts used as the history file name, bundle keys, filter arguments and format
	 * values; the static block below fills them once.
	 */
	private static final String[] strings;

	// decodes the string table with a rotating XOR key
	static {
		String[] table = new String[15];
		String[] target = table;
		int index = 0;
		String encoded = "";
		int state = -1;
		// Each pass turns one encoded string into one table entry. State -1 fills slot 0, states 0
		// to 12 fill slots 1 to 13 and advance, and state 13 fills slot 14 and exits, so all 15
		// slots are set in order.
		decode: while (true) {
			int current = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int ready;
			// Characters are handled one per iteration: the length check below finishes the entry
			// once pos reaches the length, otherwise ready drops to 0 and the next iteration XORs
			// the character at pos.
			if (length == 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						// The key cycles through five values by position, so positions 0, 5 and 10
						// share one key, positions 1, 6 and 11 the next, and so on.
						switch (pos % 5) {
							case 0:
								key = 71;
								break;
							case 1:
								key = 91;
								break;
							case 2:
								key = 44;
								break;
							case 3:
								key = 126;
								break;
							default:
								key = 29;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					ready = 1;
					continue;
				}
				if (limit <= pos) {
					// Interning makes equal decoded texts share one String instance.
					String value = new String(buffer).intern();
					switch (current) {
						case 0:
							target[index] = value;
							target = table;
							index = 2;
							encoded = "";
							state = 1;
							continue decode;
						case 1:
							target[index] = value;
							target = table;
							index = 3;
							encoded = "";
							state = 2;
							continue decode;
						case 2:
							target[index] = value;
							target = table;
							index = 4;
							encoded = "";
							state = 3;
							continue decode;
						case 3:
							target[index] = value;
							target = table;
							index = 5;
							encoded = "";
							state = 4;
							continue decode;
						case 4:
							target[index] = value;
							target = table;
							index = 6;
							encoded = "";
							state = 5;
							continue decode;
						case 5:
							target[index] = value;
							target = table;
							index = 7;
							encoded = "";
							state = 6;
							continue decode;
						case 6:
							target[index] = value;
							target = table;
							index = 8;
							encoded = "";
							state = 7;
							continue decode;
						case 7:
							target[index] = value;
							target = table;
							index = 9;
							encoded = "";
							state = 8;
							continue decode;
						case 8:
							target[index] = value;
							target = table;
							index = 10;
							encoded = "";
							state = 9;
							continue decode;
						case 9:
							target[index] = value;
							target = table;
							index = 11;
							encoded = "";
							state = 10;
							continue decode;
						case 10:
							target[index] = value;
							target = table;
							index = 12;
							encoded = "";
							state = 11;
							continue decode;
						case 11:
							target[index] = value;
							target = table;
							index = 13;
							encoded = "";
							state = 12;
							continue decode;
						case 12:
							target[index] = value;
							target = table;
							index = 14;
							encoded = "";
							state = 13;
							continue decode;
						case 13:
							target[index] = value;
							break decode;
						default:
							target[index] = value;
							target = table;
							index = 1;
							encoded = "";
							state = 0;
							continue decode;
					}
				}
				ready = 0;
			}
		}
		strings = table;
	}

}
