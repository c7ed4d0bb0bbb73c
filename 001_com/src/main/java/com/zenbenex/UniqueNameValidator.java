/*
 * Table editor for group names. Names are put into a normalized form before they are stored,
 * validated or checked. A name is rejected when it fails a full-match pattern or, in mode 0, when
 * it equals a stored name in any group table of the owning GroupEditorPanel. Patterns, prefixes,
 * messages and the dialog name come from a six-entry static table that the static block fills at
 * class load.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

class UniqueNameValidator extends BaseTable {
    final GroupEditorPanel owner;
    /**
     * Indexes used are 0 for the dialog name, 1 and 2 for the normalize pattern and prefix, 3 and
     * 4 for the format message and pattern, and 5 for the duplicate message prefix.
     */
    private static final String[] strings;

    static {
        // Six passes, phase -1 and then 0 to 4, store slots 0 to 5 in order, and the last pass
        // publishes the array.
        String[] components = new String[6];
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
                // For example, position 9 gives 9 % 5 = 4, so the default mask of 52 applies.
                switch (i % 5) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    default:
                        mask = 52;
                        break;
                }
                chars[i] = (char) (c ^ mask);
                i++;
            }
            String decoded = new String(chars).intern();
            switch (prevPhase) {
                case 0:
                    array2[index] = decoded;
                    array2 = components;
                    index = 2;
                    str = "";
                    phase = 1;
                    break;
                case 1:
                    array2[index] = decoded;
                    array2 = components;
                    index = 3;
                    str = "";
                    phase = 2;
                    break;
                case 2:
                    array2[index] = decoded;
                    array2 = components;
                    index = 4;
                    str = "";
                    phase = 3;
                    break;
                case 3:
                    array2[index] = decoded;
                    array2 = components;
                    index = 5;
                    str = "";
                    phase = 4;
                    break;
                case 4:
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

    UniqueNameValidator(GroupEditorPanel owner, DefaultTableModel tableModel, int n, String prefix) {
        super(tableModel, n, prefix);
        this.owner = owner;
    }

    /**
     * In mode 0, when strings[1] is found, the result is strings[2] followed by the input from the
     * match start, all lowercased. For example, with a 10-character input and a match at index 4,
     * the result is the prefix plus the last 6 characters. When there is no match, the input is
     * returned as is, and it is not lowercased.
     */
    private String normalize(String input) {
        // The capacity is input length plus 2 and only sizes the buffer; it does not limit the
        // result.
        StringBuffer buffer = new StringBuffer(input.length() + 2);
        // The pattern is compiled again on every call.
        Pattern compiled = Pattern.compile(strings[1]);
        Matcher matcher = compiled.matcher(input);
        if (BuildFlags.mode == 0) {
            if (matcher.find()) {
                buffer.append(strings[2]);
                buffer.append(input.substring(matcher.start()));
            } else {
                return input;
            }
        }
        String result = buffer.toString();
        return result.toLowerCase();
    }

    @Override
    protected JDialog createDialog(Window parentWindow, String s1, String s2, String s3, String s4) {
        JDialog dialog = super.createDialog(parentWindow, s1, s2, s3, s4);
        // The dialog is given the component name held in strings[0].
        dialog.setName(strings[0]);
        return dialog;
    }

    @Override
    protected void normalizeRow(Object[] values) {
        // Column 0 must hold a String. It is replaced in place before the superclass processes the
        // row.
        String name = (String) values[0];
        values[0] = this.normalize(name);
        super.normalizeRow(values);
    }

    @Override
    protected ValidationResult validate(Object obj) {
        boolean buildFlag = BuildFlags.mode != 0;
        String normalized = this.normalize((String) obj);
        Pattern pattern = Pattern.compile(strings[4]);
        Matcher matcher = pattern.matcher(normalized);
        if (!matcher.matches()) {
            return new ValidationResult(this, 2, strings[3]);
        } else {
            // Scans column 0 of every row in every group model. In mode 0, the first equal value
            // yields code 2 with strings[5] followed by that group's key. When all groups are
            // clean, the superclass check decides.
            Iterator iterator = GroupEditorPanel.getGroupMap(this.owner).entrySet().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    DefaultTableModel tableModel = (DefaultTableModel) entry.getValue();
                    int rowCount = tableModel.getRowCount();
                    for (int i = 0; i < rowCount; i++) {
                        String value = (String) tableModel.getValueAt(i, 0);
                        boolean flag = normalized.equals(value);
                        if (!buildFlag && flag) {
                            return new ValidationResult(this, 2, strings[5] + entry.getKey());
                        }
                        // With a nonzero mode, the scan stops after the first row of the first
                        // group and falls through to the superclass check without rejecting.
                        if (buildFlag) {
                            break;
                        }
                    }
                    if (!buildFlag) {
                        continue;
                    }
                }
                return super.validate(obj);
            }
        }
    }

    @Override
    protected boolean isValidRow(Object name, TableModel tableModel) {
        // The name is normalized first, so this check compares the same form that normalizeRow
        // stores.
        return super.isValidRow(this.normalize((String) name), tableModel);
    }
}
