/*
 * Builds a file chooser off the event thread and, once the user has used it, copies the chosen
 * file's absolute path into the owning settings panel's text field. doInBackground reads the
 * field's current text to seed the chooser, its remembered selection and the flag given to each of
 * three file filters. onResult shows the chooser, writes back the path and tooltip, saves the
 * chooser's history through the panel and disposes it. Localized labels come from the bundle named
 * by the panel's class name, keyed by entries of a string table that the static initializer fills
 * before any instance exists.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;

/**
 * Background task for displaying a file browser dialog and updating
 * the associated text field with the selected path.
 */
class BrowseFileTask extends BackgroundWindowAction {
    /**
     * Filled once, slot by slot, by the static initializer; doInBackground reads its entries as
     * bundle keys, filter identifiers and extensions to compare against.
     */
    private static final String[] strings;
	/**
	 * Panel whose text field supplies the starting path and receives the result, and whose load
	 * and save history accessors feed the chooser.
	 */
	final SettingsPanel3 owner;

    // Decodes the string table.
    static {
        // Each pass of the labelled loop turns one encoded string into the value for the current
        // slot. The switch on the previous step then picks the next slot: step -1 (the default
        // case) writes slot 0, step 0 writes slot 1, and so on until step 11 writes slot 12 and
        // publishes the array.
        String[] decoded = new String[13];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        decode: while (true) {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int mode;
            // A one-character string goes straight to the XOR pass; any other length runs the end
            // check first.
            if (length == 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char c = work[index];
                        int key;
                        // The key cycles through five values by position, so characters 0 and 5
                        // share a key, as do 2 and 7.
                        switch (pos % 5) {
                            case 0:
                                key = 1;
                                break;
                            case 1:
                                key = 6;
                                break;
                            case 2:
                                key = 111;
                                break;
                            case 3:
                                key = 119;
                                break;
                            default:
                                key = 102;
                                break;
                        }
                        work[index] = (char) (c ^ key);
                        pos++;
                        // With a nonzero length the inner loop exits after exactly one character,
                        // so control goes back to the end check after each character.
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    mode = 1;
                    continue;
                }
                // Once every character has been transformed, the buffer is interned and stored in
                // the current slot; until then mode is set back to 0 to transform the next
                // character.
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue decode;
                        case 3:
                            target[slot] = value;
                            target = decoded;
                            slot = 5;
                            encoded = "";
                            step = 4;
                            continue decode;
                        case 4:
                            target[slot] = value;
                            target = decoded;
                            slot = 6;
                            encoded = "";
                            step = 5;
                            continue decode;
                        case 5:
                            target[slot] = value;
                            target = decoded;
                            slot = 7;
                            encoded = "";
                            step = 6;
                            continue decode;
                        case 6:
                            target[slot] = value;
                            target = decoded;
                            slot = 8;
                            encoded = "";
                            step = 7;
                            continue decode;
                        case 7:
                            target[slot] = value;
                            target = decoded;
                            slot = 9;
                            encoded = "";
                            step = 8;
                            continue decode;
                        case 8:
                            target[slot] = value;
                            target = decoded;
                            slot = 10;
                            encoded = "";
                            step = 9;
                            continue decode;
                        case 9:
                            target[slot] = value;
                            target = decoded;
                            slot = 11;
                            encoded = "";
                            step = 10;
                            continue decode;
                        case 10:
                            target[slot] = value;
                            target = decoded;
                            slot = 12;
                            encoded = "";
                            step = 11;
                            continue decode;
                        case 11:
                            // The last step stores slot 12 and assigns the completed array to the
                            // final field, which ends the initializer.
                            target[slot] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    BrowseFileTask(SettingsPanel3 owner) {
        super();
        this.owner = owner;
    }
    /**
     * Performs the file browser creation in background.
     *
     * @param parentWindow the parent window of the dialog
     * @return the configured {@link HistoryFileChooser} instance
     * @throws Exception if creating the dialog or filters fails
     */
    @Override
    protected Object doInBackground(Window parentWindow) throws Exception {
        // Extension of the trimmed field text; it decides the flag passed with each of the three
        // filters added below.
        String extension = StringUtil.extensionOf(SettingsPanel3.accessTextField(this.owner).getText().trim());
        // Both labels come from the bundle named after the panel class, and the panel's load
        // history is handed to the chooser.
        HistoryFileChooser chooser = DialogFactory.createChooser(parentWindow, LocaleBundles.getBundle(SettingsPanel3.accessClassName()).getString(strings[4]),
            LocaleBundles.getBundle(SettingsPanel3.accessClassName()).getString(strings[9]),
            SettingsPanel3.accessLoadHistory(this.owner), strings[2]);
        // The untrimmed text is remembered as the current selection, unlike the trimmed copy used
        // for the extension.
        chooser.rememberSelection(SettingsPanel3.accessTextField(this.owner).getText());
        chooser.setOkText(LocaleBundles.getBundle(SettingsPanel3.accessClassName()).getString(strings[8]));
        chooser.setFlags(1);
        // Each filter is added with its identifier and a flag that is true only when the current
        // extension equals that filter's comparison string.
        chooser.addFilterEntry(new BundledFileFilter(strings[7], SettingsPanel3.accessClassName(), strings[12]), strings[7], extension.equals(strings[10]));
        chooser.addFilterEntry(new BundledFileFilter(strings[5], SettingsPanel3.accessClassName(), strings[11]), strings[5], extension.equals(strings[0]));
        chooser.addFilterEntry(new BundledFileFilter(strings[1], SettingsPanel3.accessClassName(), strings[6]), strings[1], extension.equals(strings[3]));
        return chooser;
    }
    /**
     * Called on EDT after background creation; shows dialog, updates text field,
     * maintains history and disposes the modal when done.
     *
     * @param lowerInstance   the created {@link HistoryFileChooser}
     * @param parentWindow the parent window
     */
    @Override
    protected void onResult(Object lowerInstance, Window parentWindow) {
        boolean notice = OptionKind.debugFlag;
        HistoryFileChooser chooser = (HistoryFileChooser)lowerInstance;
        // The chooser's index and selected item are read only after this call.
        chooser.setVisible(true);
        Object selection = chooser;
        if (!notice) {
            // Unless the debug flag is set, any index other than 1 ends the method here without
            // touching the field.
            if (chooser.getIndex() != 1) {
                return;
            }
            selection = chooser.getSelectedItem();
        }
        String filePath = (String)selection;
        // A null selection leaves the field unchanged and only disposes the chooser.
        if (!notice && filePath == null) {
            chooser.dispose();
            return;
        }
        // An empty path is ignored. A non-empty one is made absolute, so a relative name is
        // resolved against the working directory. The result is written to both the text and the
        // tooltip before the history is saved.
        if (filePath.length() > 0) {
            File file = new File(filePath);
            SettingsPanel3.accessTextField(this.owner).setText(file.getAbsolutePath());
            SettingsPanel3.accessTextField(this.owner).setToolTipText(file.getAbsolutePath());
            SettingsPanel3.accessSaveHistory(this.owner, chooser);
        }
        chooser.dispose();
    }
}
