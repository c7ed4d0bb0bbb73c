/*
 * Menu action that cuts the selected text of a StyledText held by a StyledTextContextMenu. Its
 * label and id come from a two-entry string table built once in the static block. The action
 * starts disabled; updateEnabled turns it on only for an editable widget that has a selection.
 * runWithEvent performs the cut and then calls back into the menu through refreshOwner. When
 * BusyTask.activeCount is nonzero, updateEnabled disables the action and runWithEvent skips its
 * null and disposed checks.
 */
package com.zenbenex;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;

class CutAction extends Action {
    final StyledTextContextMenu editor;
    /**
     * Two entries filled by the static block. Entry 0 is the action label and entry 1 is the
     * action id.
     */
    private static final String[] strings;

    // builds the string table
    static {
        String[] decoded = new String[2];
        String[] current = decoded;
        int slot = 0;
        String text = "";
        int nextMode = -1;
        // Each pass of this outer loop produces one table entry. The mode value picks which slot
        // is filled next and whether another pass follows.
        l1: while (true) {
            int mode = nextMode;
            char[] chars = text.toCharArray();
            int len = chars.length;
            int k = 0;
            int limit = len;
            char[] buf = chars;
            int looping;
            // A one-character text goes straight to the XOR step. Any other length first checks
            // whether all of its characters are already processed.
            if (len == 1) {
                looping = 0;
            } else {
                looping = 1;
            }
            while (true) {
                if (looping == 0) {
                    char[] chunk = buf;
                    int pos = k;
                    while (true) {
                        char ch = chunk[pos];
                        int key;
                        // The XOR key repeats every five characters, chosen by the character's
                        // position k in the text.
                        switch (k % 5) {
                            case 0:
                                key = 14;
                                break;
                            case 1:
                                key = 66;
                                break;
                            case 2:
                                key = 30;
                                break;
                            case 3:
                                key = 21;
                                break;
                            default:
                                key = 47;
                                break;
                        }
                        chunk[pos] = (char) (ch ^ key);
                        k++;
                        // With a nonzero length, the inner loop handles one character per pass and
                        // then returns to the length check.
                        if ((limit = limit) != 0) {
                            break;
                        }
                        chunk = buf;
                        pos = limit;
                    }
                    looping = 1;
                    continue;
                }
                // Once k reaches the text length, the processed characters are interned and stored
                // in the current slot.
                if ((limit = limit) <= k) {
                    String value = new String(buf).intern();
                    int pos = limit;
                    // Mode -1 fills slot 0 and moves on to slot 1 with mode 0. Mode 0 fills slot
                    // 1, publishes the array to strings and leaves the loop.
                    switch (mode) {
                        case 0:
                            current[slot] = value;
                            strings = decoded;
                            break l1;
                        default:
                            current[slot] = value;
                            current = decoded;
                            slot = 1;
                            text = "";
                            nextMode = 0;
                            continue l1;
                    }
                }
                looping = 0;
            }
        }
    }

    /**
     * Starts disabled so that the menu shows it greyed until updateEnabled has checked the widget.
     */
    protected CutAction(StyledTextContextMenu menu) {
        super(strings[0]);
        editor = menu;
        setId(strings[1]);
        setEnabled(false);
    }

    /**
     * The widget is fetched again after each check, so every step uses whatever the menu currently
     * holds.
     */
    public void runWithEvent(Event event) {
        int busy = BusyTask.activeCount;
        StyledText text = StyledTextContextMenu.getText(editor);
        // When activeCount is nonzero, both the null check and the disposed check are skipped and
        // cut is called directly.
        if (busy == 0) {
            if (text == null) {
                return;
            }
            text = StyledTextContextMenu.getText(editor);
        }
        if (busy == 0) {
            if (text.isDisposed()) {
                return;
            }
            text = StyledTextContextMenu.getText(editor);
        }
        text.cut();
        // Lets the owning menu react after the text has changed.
        StyledTextContextMenu.refreshOwner(editor);
    }

    /**
     * Enabled only if the widget is present, not disposed, editable and has a selection count
     * above zero. For example, an editable widget with 3 selected characters enables the action,
     * while a read-only one disables it. A nonzero activeCount leads straight to the final
     * setEnabled(false).
     */
    public void updateEnabled() {
        int busy = BusyTask.activeCount;
        CutAction action = this;
        if (busy == 0) {
            if (StyledTextContextMenu.getText(action.editor) != null) {
                action = this;
                if (busy == 0) {
                    if (!StyledTextContextMenu.getText(action.editor).isDisposed()) {
                        int editable = StyledTextContextMenu.getText(editor).getEditable() ? 1 : 0;
                        if (busy == 0) {
                            if (editable == 0) {
                                editable = 0;
                                setEnabled(editable != 0);
                                return;
                            }
                            editable = StyledTextContextMenu.getText(editor).getSelectionCount();
                        }
                        if (busy == 0) {
                            if (editable > 0) {
                                editable = 1;
                            } else {
                                editable = 0;
                            }
                        }
                        setEnabled(editable != 0);
                        return;
                    }
                    action = this;
                }
            } else {
                action = this;
            }
        }
        action.setEnabled(false);
    }
}
