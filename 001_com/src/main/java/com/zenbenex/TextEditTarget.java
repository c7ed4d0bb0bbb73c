/*
 * Applies editing callbacks to an SWT Text: onItem replaces a range given by start and length with
 * new text, and onItemIndex moves the caret.
 */
package com.zenbenex;

import org.eclipse.swt.widgets.Text;

class TextEditTarget implements Listener2 {
    final Text text;
    final EditorHost owner;

    TextEditTarget(EditorHost decoratorHost, Text text) {
        this.owner = decoratorHost;
        this.text = text;
    }

    @Override
    public void onItem(int selectionStart, int selectionEnd, String tail) {
        // Redraw stays off between selecting and inserting, so the widget paints only the final
        // text.
        this.text.setRedraw(false);
        // The second argument is a length: start 4 with 3 selects characters 4 to 6, which insert
        // then replaces with tail.
        this.text.setSelection(selectionStart, selectionStart + selectionEnd);
        this.text.insert(tail);
        this.text.setRedraw(true);
    }

    @Override
    public void onItemIndex(int i) {
        this.text.setSelection(i, i);
    }
}
