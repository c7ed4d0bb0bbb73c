/*
 * Builds a file chooser and then shows it, copying the chosen path into the owning panel's path
 * field. doInBackground sets up the chooser with one bundled filter and a title, and returns the
 * chooser. onResult casts its result to that chooser type, shows it, and writes the selection only
 * when it names an existing file.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;

class FileOpenDialogTask
extends BackgroundWindowAction {
    /**
     * Panel whose getString supplies the chooser's text and whose path field receives the chosen
     * path.
     */
    final FileSettingsPanel owner;
    private static final String[] messages;

    FileOpenDialogTask(FileSettingsPanel panel, String title, boolean flag) {
        super(title, flag);
        this.owner = panel;
    }

    @Override
    protected Object doInBackground(Window window) throws Exception {
        HistoryFileChooser historyFileChooser = DialogFactory.createChooser(window, FileSettingsPanel.getString(this.owner, messages[3]), FileSettingsPanel.getString(this.owner, messages[2]), StringUtil.DEFAULT, null);
        BundledFileFilter bundledFileFilter = new BundledFileFilter(messages[1], FilterResources.class.getName(), messages[4]);
        String filterName = messages[1];
        boolean selected = true;
        // The filter is passed true as its selected flag.
        historyFileChooser.addFilterEntry(bundledFileFilter, filterName, selected);
        historyFileChooser.setDialogTitle(messages[0]);
        return historyFileChooser;
    }

    @Override
    protected void onResult(Object result, Window window) {
        HistoryFileChooser historyFileChooser = (HistoryFileChooser)result;
        historyFileChooser.setVisible(true);
        Object selection = historyFileChooser;
        // Unless DialogFlags.bypass is set, only index 1 reads the selected item; any other index
        // returns and leaves the field unchanged.
        if (!DialogFlags.bypass) {
            if (((HistoryFileChooser)selection).getIndex() != 1) {
                return;
            }
            selection = historyFileChooser.getSelectedItem();
        }
        String path = (String)selection;
        // A path naming no existing file is ignored, so the field keeps its earlier text.
        if (new File(path).exists()) {
            FileSettingsPanel.getPathField(this.owner).setText(path);
        }
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(String encoded) {
        // Same cyclic five-key XOR as in the other classes, with this class's own keys; the result
        // is interned.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }
        return new String(chars).intern();
    }

    static {
        // By use, index 0 is the dialog title, 1 is the filter name, 4 is the filter's third
        // argument, and 2 and 3 are passed through the owner's getString.
        messages = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
    }
}
