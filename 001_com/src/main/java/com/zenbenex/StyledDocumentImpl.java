/*
 * Plain text document that keeps a token list in step with its text. Every insert, remove, undo
 * and redo re-lexes the whole content with a PlainTextDocument lexer and replaces the list, which
 * getTokens exposes and tokenIterator walks through a RangeIterator. An UndoManager records edits,
 * keeping at most ten. A Boolean document property can switch lexing off, and the list is then
 * empty.
 */
package com.zenbenex;

import java.io.CharArrayReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;
import javax.swing.undo.UndoManager;

import app.core.LookupException;
import app.core.Severity;

public class StyledDocumentImpl extends PlainDocument {

    private static final String[] strings;
    private PlainTextDocument parser;
    /**
     * Only ever replaced as a whole, never changed in place; it holds the immutable empty list
     * until the first refresh.
     */
    private List tokens = Collections.EMPTY_LIST;
    private UndoManager undoManager = new UndoManager();

    public StyledDocumentImpl(PlainTextDocument parser) {
        try {
            // If the lexer cannot be built, the exception is printed and parser stays null;
            // refreshTokens then sets an empty token list while checkFlag is clear.
            this.parser = new PlainTextDocument();
        } catch (LookupException ex) {
            ex.printStackTrace();
        }
        super.putProperty(strings[1], new Integer(4));
        // Keeps only the last ten undoable edits; the manager is registered at once so that edits
        // are recorded from the first insert.
        this.undoManager.setLimit(10);
        super.addUndoableEditListener(this.undoManager);
    }

    public void redo() {
        // Runs when checkFlag is set or an edit can be redone, then re-lexes so the tokens follow
        // the restored text.
        if (Flags.checkFlag || this.undoManager.canRedo()) {
            this.undoManager.redo();
            refreshTokens();
        }
    }

    public void undo() {
        if (Flags.checkFlag || this.undoManager.canUndo()) {
            this.undoManager.undo();
            refreshTokens();
        }
    }

    @Override
    public void getText(int offset, int length, Segment segment) throws BadLocationException {
        super.getText(offset, length, segment);
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attributes) throws BadLocationException {
        super.insertString(offset, str, attributes);
        refreshTokens();
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        super.remove(offset, length);
        refreshTokens();
    }

    /**
     * With checkFlag clear, the listener is removed first so that enabling undo repeatedly never
     * registers the manager twice. Passing false leaves it unregistered, so later edits are not
     * recorded.
     */
    public void setUndoEnabled(boolean enabled) {
        boolean check = Flags.checkFlag;
        if (!check) {
            super.removeUndoableEditListener(this.undoManager);
            if (!enabled) {
                return;
            }
        }
        super.addUndoableEditListener(this.undoManager);
    }

    protected Iterator tokenIterator(int start, int end) {
        return new RangeIterator(this, start, end, null);
    }

    /**
     * With checkFlag clear, a missing lexer gives an empty list, and so does the Boolean property
     * strings[0] set to false; when the property is absent, lexing goes ahead. The whole text is
     * fed to the reset lexer, and tokens are collected until nextToken returns null or a token
     * whose value is 1, which is dropped.
     */
    private void refreshTokens() {
        boolean check = Flags.checkFlag;
        Object state = this.parser;
        if (!check) {
            if (state == null) {
                this.tokens = Collections.EMPTY_LIST;
                return;
            }
            state = getProperty(strings[0]);
        }
        Boolean enabled = (Boolean) state;
        if (check || enabled != null) {
            if (!enabled) {
                this.tokens = Collections.EMPTY_LIST;
                return;
            }
        }
        // The finally block installs this list even when the text cannot be read or lexing fails
        // partway, so the list holds whatever was collected up to that point.
        List tokens = new ArrayList(200);
        try {
            Segment segment = new Segment();
            try {
                getText(0, getLength(), segment);
                try {
                    this.parser.reset();
                    this.parser.setReader(new CharArrayReader(segment.array, segment.offset, segment.count));
                    this.parser.start();
                    Severity t = this.parser.nextToken();
                    while (t != null) {
                        int type = t.getValue();
                        if (!check) {
                            if (type == 1) {
                                break;
                            }
                            tokens.add(t);
                        }
                        t = this.parser.nextToken();
                        if (check) {
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // a lexer failure keeps the tokens read so far
                }
            } catch (BadLocationException e) {
                return;
            }
        } finally {
            this.tokens = tokens;
        }
    }

    /**
     * Returns the live list from the latest refresh, not a copy.
     */
    static List getTokens(StyledDocumentImpl styledDocumentImpl) {
        return styledDocumentImpl.tokens;
    }

    static {
        // Unmasks the two property keys with the same five-step XOR cycle.
        String[] encoded = new String[]{"", ""};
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
                        mask = 14;
                        break;
                    case 1:
                        mask = 37;
                        break;
                    case 2:
                        mask = 92;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    default:
                        mask = 44;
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
