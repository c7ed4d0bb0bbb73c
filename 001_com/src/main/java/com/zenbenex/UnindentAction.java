/*
 * Text action that removes one level of indentation from each selected line of the event's text
 * component, then reselects the rewritten block. The indent width comes from an Integer property
 * of the document. The indent text is that many leading characters of a fixed string from the
 * strings table.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class UnindentAction extends TextAction {

    private static final String[] strings;
    
    public UnindentAction() {
        super(strings[0]);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        boolean debug = Flags.checkFlag;
        JTextComponent comp = getTextComponent(evt);
        Object cachedWidth = comp;
        if (!debug) {
            if (comp == null) {
                return;
            }
            // The property must be present and hold an Integer no larger than the length of
            // strings[1]; otherwise the cast, unboxing or substring below throws.
            cachedWidth = comp.getDocument().getProperty(strings[2]);
        }
        String indent = strings[1].substring(0, ((Integer) cachedWidth).intValue());
        String[] lines = TextUtil.getSelectedLines(comp);
        int selectionStart = comp.getSelectionStart();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (debug) {
                break;
            }
            // A line that starts with the full indent loses it; failing that, one leading tab is
            // dropped; otherwise the line stays as it is. For width 4, a line opening with those
            // four characters loses all four, while a tab followed by x becomes x.
            boolean removed = lines[i].startsWith(indent);
            if (removed) {
                result.append(lines[i].substring(indent.length()));
            } else if (lines[i].startsWith("\t")) {
                result.append(lines[i].substring(1));
                if (debug) {
                    result.append(lines[i]);
                }
            } else {
                result.append(lines[i]);
            }
            // A newline follows every line, the last one included, so the replacement text always
            // ends with a newline.
            result.append('\n');
            if (debug) {
                break;
            }
        }
        comp.replaceSelection(result.toString());
        // Reselects from the old selection start across the whole rewritten text, so another
        // unindent acts on the same lines.
        comp.select(selectionStart, selectionStart + result.length());
    }

    static {
        // XOR unmasking with keys cycling every five positions.
        String[] encoded = new String[]{"", "", ""};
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
                        mask = 99;
                        break;
                    case 1:
                        mask = 32;
                        break;
                    case 2:
                        mask = 50;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    default:
                        mask = 45;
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
