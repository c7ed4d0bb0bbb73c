/*
 * SWT selection handler that reads two text fields from its TextPanel and trims them. It checks
 * them with the panel's validator and reports the outcome to the panel as an Eclipse Status whose
 * plugin id is this class's name. The two messages come from a two-entry static table that the
 * static block fills at class load.
 */
package com.zenbenex;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class StatusSelectionListener extends SelectionAdapter {
    final TextPanel owner;
    /**
     * Entry 0 is the message for the info status and entry 1 the message for the error status.
     */
    private static final String[] strings;

    static {
        // Two passes: the first stores slot 0 and sets phase 0, and the second stores slot 1 and
        // publishes the array.
        String[] components = new String[2];
        String[] array2 = components;
        int index = 0;
        String str = "";
        int phase = -1;
        outer:
        for (; ; ) {
            int prevPhase = phase;
            // Each entry is XOR-masked with a five-character key
            char[] chars = str.toCharArray();
            int len = chars.length;
            int i = 0;
            while (i < len) {
                char c = chars[i];
                int mask;
                // The key repeats every five characters; for example, position 5 uses the mask for
                // position 0, which is 119.
                switch (i % 5) {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 43;
                        break;
                    case 2:
                        mask = 58;
                        break;
                    case 3:
                        mask = 64;
                        break;
                    default:
                        mask = 71;
                        break;
                }
                chars[i] = (char) (c ^ mask);
                i++;
            }
            String decoded = new String(chars).intern();
            switch (prevPhase) {
                case 0:
                    array2[index] = decoded;
                    strings = components;
                    break outer;
                default:
                    array2[index] = decoded;
                    array2 = components;
                    index = 1;
                    str = "";
                    phase = 0;
                    break;
            }
        }
    }

    StatusSelectionListener(TextPanel owner) {
        this.owner = owner;
    }

    /**
     * Both field values are trimmed before validation, so leading and trailing blanks never affect
     * the check.
     */
    public void widgetSelected(SelectionEvent event) {
        boolean skipChecks = StatusMessageDialog.skipChecks;
        String text = TextPanel.primaryFieldOf(this.owner).getText().trim();
        String status = TextPanel.secondaryFieldOf(this.owner).getText().trim();
        // The validator is always called, even when skipChecks will ignore its result.
        boolean valid = TextPanel.validatorOf(this.owner).verify(text, status);
        // When StatusMessageDialog.skipChecks is set, the outcome is always an error status,
        // whatever the validator returned.
        if (skipChecks) {
            // Severity 4 is IStatus.ERROR.
            Status error = new Status(4, this.getClass().getName(), strings[1]);
            this.owner.updateStatus(error);
        } else {
            if (valid) {
                // Severity 1 is IStatus.INFO. This branch returns early so the error below is not
                // reported as well.
                Status info = new Status(1, this.getClass().getName(), strings[0]);
                this.owner.updateStatus(info);
                return;
            }
            Status error = new Status(4, this.getClass().getName(), strings[1]);
            this.owner.updateStatus(error);
        }

    }
}
