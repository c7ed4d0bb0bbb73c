/*
 * A base for JFace cell editors that, after the normal activation, can post a ComboSelectionTask
 * to the control's display thread. Whether it does depends on the activation kind and a bit mask
 * set through setFlags. The MODE_* constants name the same bit values that activate tests. The
 * class also reaches into a CCombo by reflection, calling a method picked from a string table by
 * the SWT version, and logs any reflective failure instead of throwing it.
 */
package com.zenbenex;

import java.lang.reflect.Method;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

abstract class ActivatedCellEditor extends CellEditor
{
    public static final int MODE_MOUSE_CLICK = 1;
    public static final int MODE_TRAVERSAL = 2;
    public static final int MODE_KEY_PRESSED = 4;
    public static final int MODE_PROGRAMMATIC = 8;
    /**
     * Bit mask of MODE_* values; both constructors start it at zero, which turns the deferred task
     * off entirely.
     */
    private int flags;

    ActivatedCellEditor() {
        this.flags = 0;
    }

    ActivatedCellEditor(final Composite parent, final int style) {
        super(parent, style);
        this.flags = 0;
    }

    /**
     * CellEditor does its activation first, then this decides whether to schedule the task. With
     * branchFlag set, any nonzero mask schedules it whatever the event type. Otherwise the event
     * type is mapped to its MODE bit: with flags = 5 (MODE_MOUSE_CLICK | MODE_KEY_PRESSED), a
     * double click (type 3) or a key press (type 4) schedules it, while traversal (type 1) does
     * not.
     */
    @Override
    public void activate(final ColumnViewerEditorActivationEvent activationEvent) {
        final int k = SearchDialog.branchFlag;
        super.activate(activationEvent);
        // With no mask and no branchFlag, nothing can be scheduled, so the display lookup is
        // skipped.
        if (k == 0 && this.flags == 0) {
            return;
        }
        boolean b;
        if (k != 0) {
            b = this.flags != 0;
        } else {
            // each activation kind is enabled by its own flag bit
            final int eventType = activationEvent.eventType;
            if (eventType == 2 || eventType == 3) {
                b = (this.flags & 0x1) != 0x0;
            } else if (eventType == 1) {
                b = (this.flags & 0x2) != 0x0;
            } else if (eventType == 4) {
                b = (this.flags & 0x4) != 0x0;
            } else if (eventType == 5) {
                b = (this.flags & 0x8) != 0x0;
            } else {
                // Event types outside 1 to 5 never schedule the task.
                b = false;
            }
        }
        if (b) {
            // asyncExec queues the task to run later on the UI thread, after the current event
            // handling returns, rather than inside this call.
            this.getControl().getDisplay().asyncExec(new ComboSelectionTask(this));
        }
    }

    /**
     * Replaces the whole mask; combine MODE_* values with | to enable several activation kinds at
     * once.
     */
    public void setFlags(final int flags) {
        this.flags = flags;
    }

    /**
     * Static entry point that lets other code apply the private combo tweak to a given editor and
     * combo.
     */
    static void applyComboFlag(final ActivatedCellEditor activatedCellEditor, final CCombo cCombo) {
        activatedCellEditor.setComboFlag(cCombo);
    }

    /**
     * SWT.getVersion() is turned into a decimal string and compared with comboNames[3]
     * lexicographically, not numerically. Above that bound, the method named comboNames[1] is
     * invoked with true, without setAccessible, and that ends the work unless branchFlag is set.
     * Otherwise the method named comboNames[2] is made accessible and invoked with true. Any
     * reflective exception, such as a missing method, is logged with comboNames[0] and swallowed.
     */
    private void setComboFlag(final CCombo comboBox) {
        try {
            final Class<CCombo> clazz = CCombo.class;
            if (String.valueOf(SWT.getVersion()).compareTo(ActivatedCellEditor.comboNames[3]) > 0) {
                clazz.getDeclaredMethod(ActivatedCellEditor.comboNames[1], Boolean.TYPE).invoke(comboBox, Boolean.TRUE);
                if (SearchDialog.branchFlag == 0) {
                    return;
                }
            }
            final Method declaredMethod = clazz.getDeclaredMethod(ActivatedCellEditor.comboNames[2], Boolean.TYPE);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(comboBox, Boolean.TRUE);
        }
        catch (Exception ex) {
            Logger.log.error(ActivatedCellEditor.comboNames[0], ex);
        }
    }

    // Reverses the XOR encoding of the class's string constants.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int key;
            // The key repeats every five characters by position, so index 7 uses the key of case 7
            // % 5 = 2.
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    /**
     * The table read by setComboFlag: index 0 is the log message, 1 and 2 are method names, and 3
     * is the version bound.
     */
    private static final String[] comboNames;
    static {
        comboNames = new String[] { decode(""), decode(""), decode(""), decode("") };
    }
}
