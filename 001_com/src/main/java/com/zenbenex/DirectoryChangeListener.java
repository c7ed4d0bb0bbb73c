/*
 * Keeps a file chooser dialog's tree in step with its JFileChooser and places the chooser's
 * accessory in its grid layout. On the property named by strings[0], it maps the selected file, or
 * the current directory when nothing is selected, to tree nodes, then expands, selects and scrolls
 * to that path. While doing so it clears updating, so selection changes it causes itself are
 * ignored by the guard at the top of propertyChange. On the property named by strings[3], it trims
 * the chooser's ButtonLayout columns, sets new column specs and adds the accessory at cell 1, 1.
 */
package com.zenbenex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.TreePath;

import app.core.ButtonLayout;
import app.core.CellConstraint;
import app.core.Measure;

class DirectoryChangeListener implements PropertyChangeListener {
    DirectoryChangeListener(final FileChooserDialog dialog) {
        chooser = dialog;
        // Starts true so the first events from the chooser are handled.
        updating = true;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        final boolean flag = Config.flowFlag;
        boolean matches = updating;
        if (!flag) {
            // ignore events caused by our own selection changes
            if (!matches)
                return;
            // Events are handled only while the tree still uses a FileTreeCellRenderer; with any
            // other renderer they are dropped.
            if (!(FileChooserDialog.getTree(chooser)
                    .getCellRenderer() instanceof FileTreeCellRenderer))
                return;
            if (strings[0].equals(event.getPropertyName())) {
                // The selected file takes priority; with no selection the current directory is
                // turned into the chain of tree nodes.
                final Object[] pathNodes = FileChooserDialog.getPathNodes(
                        chooser,
                        FileChooserDialog.getFileChooser(
                                chooser).getSelectedFile() == null ? FileChooserDialog.getFileChooser(
                                chooser).getCurrentDirectory() : FileChooserDialog.getFileChooser(
                                chooser).getSelectedFile());
                final TreePath path = new TreePath(pathNodes);

                // Expanding first opens the path's parent nodes, so the selected row exists and
                // can be scrolled into view.
                FileChooserDialog.getTree(chooser).expandPath(path);
                try {
                    // updating is false only for these two calls, so a selection event they
                    // trigger returns at the guard instead of repeating this work; finally
                    // restores it even if a call throws.
                    updating = false;
                    FileChooserDialog.getTree(chooser).setSelectionPath(path);
                    FileChooserDialog.getTree(chooser).scrollPathToVisible(path);
                } finally {
                    updating = true;
                }
                return;
            }
            // Any other property reaches the layout code below only when it is the one named by
            // strings[3].
            matches = strings[3].equals(event.getPropertyName());
        }
        if (matches) {
            final ButtonLayout layout = (ButtonLayout) FileChooserDialog
                    .getFileChooser(chooser).getLayout();
            if (flag)
                layout.removeColumn(1);
            else if (layout.getColumnCount() == 5) {
                // A five-column layout loses columns 2 and 1, the higher index first, so the
                // second removal still hits the column it was meant for.
                layout.removeColumn(2);
                layout.removeColumn(1);
            }
            if (!flag) {
                // Without an accessory there is nothing to place, so the column specs are left as
                // they are.
                if (FileChooserDialog.getFileChooser(chooser)
                        .getAccessory() == null)
                    return;
                // The two column positions get specs built from the stored spec strings before the
                // accessory is added at column 1, row 1.
                layout.setColumnSpec(1, new Measure(strings[1]));
                layout.setColumnSpec(2, new Measure(strings[2]));
            }
            FileChooserDialog.getFileChooser(chooser).add(
                    FileChooserDialog.getFileChooser(chooser).getAccessory(),
                    new CellConstraint(1, 1));
        }
    }

    /**
     * False only while this listener is setting the tree selection itself.
     */
    private boolean updating;
    final FileChooserDialog chooser;
    /**
     * Property names and column specs, filled once by the static block below before any instance
     * exists.
     */
    private static final String[] strings = new String[4];
    static {
        // Each entry is built the same way: every character of the literal is XOR-ed with one of
        // five key values chosen by its position modulo 5, and the result is interned.
        char[] src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++)
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 66;
                    break;
                case 1:
                    src[i2] ^= 117;
                    break;
                case 2:
                    src[i2] ^= 85;
                    break;
                case 3:
                    src[i2] ^= 23;
                    break;
                default:
                    src[i2] ^= 26;
            }
        strings[0] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++)
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 66;
                    break;
                case 1:
                    src[i2] ^= 117;
                    break;
                case 2:
                    src[i2] ^= 85;
                    break;
                case 3:
                    src[i2] ^= 23;
                    break;
                default:
                    src[i2] ^= 26;
            }
        strings[1] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++)
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 66;
                    break;
                case 1:
                    src[i2] ^= 117;
                    break;
                case 2:
                    src[i2] ^= 85;
                    break;
                case 3:
                    src[i2] ^= 23;
                    break;
                default:
                    src[i2] ^= 26;
            }
        strings[2] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++)
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 66;
                    break;
                case 1:
                    src[i2] ^= 117;
                    break;
                case 2:
                    src[i2] ^= 85;
                    break;
                case 3:
                    src[i2] ^= 23;
                    break;
                default:
                    src[i2] ^= 26;
            }
        strings[3] = new String(src).intern();
    }
}
