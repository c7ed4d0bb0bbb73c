/*
 * Lets the user pick a file and opens it in the editor. doInBackground builds a HistoryFileChooser
 * whose title and labels are looked up in the editor resource bundle. onResult receives that
 * chooser as its result object, shows it and passes the chosen path to ContentPane.openFile
 * together with the host's target and options. The bundle keys come from the strings table that
 * the static block fills when the class loads.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;

class ChooseFileTask extends BackgroundWindowAction {

    final Window window;
    final FileOpenAction host;

    ChooseFileTask(FileOpenAction host, Window window) {
        super();
        this.host = host;
        this.window = window;
    }

    @Override
    protected Object doInBackground(Window w) throws Exception {
        // Parents the chooser to the window captured at construction, not the one passed in as w;
        // strings[1] and strings[4] are bundle keys, while strings[5] is passed through as it is.
        HistoryFileChooser c = DialogFactory.createChooser(this.window,
                    LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]),
                    LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[4]),
                    new String[0], strings[5]);
        c.setFlags(18);
        c.setMessage(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[2]));
        c.addFilterEntry(new BundledFileFilter(strings[0],
                AbstractEditorPanel.BUNDLE, strings[3]),
                strings[0], true);
        return c;
    }

    @Override
    protected void onResult(Object object, Window window) {
        HistoryFileChooser c = (HistoryFileChooser) object;
        c.setVisible(true);
        Object selection = c;
        // With BuildFlags.mode at 0, a file is opened only when getIndex() returns 1; the selected
        // item, cast to String, then becomes the path.
        if (BuildFlags.mode == 0) {
            if (c.getIndex() != 1) {
                return;
            }
            selection = c.getSelectedItem();
        }
        File  e = new File((String) selection);
        ContentPane.openFile(this.host.target, e, this.host.options);
    }

    private static final String[] strings;

    static {
        // Unmasks each table entry by XOR with a key that cycles every five positions, so position
        // 7 uses the key for 7 % 5 = 2; each result is interned.
        String[] encoded = new String[]{"", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int length = chars.length;
            int pos = 0;
            // strings of at most one character are unmasked once before the length check
            boolean first = length == 1;
            while (first || pos < length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 81;
                        break;
                    case 1:
                        mask = 115;
                        break;
                    case 2:
                        mask = 72;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
                first = false;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
