/*
 * SWT modify listener that records each change to a visible StyledText as an EditEvent passed to
 * EditorHost.addEdit. It records nothing while undo is disabled for the owner. Each event holds
 * the inserted text, the replaced text and the start offset.
 */
package com.zenbenex;

import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.StyledText;

final class UndoTextListener implements ExtendedModifyListener {
    final StyledText textWidget;
    final EditorHost owner;
    UndoTextListener(final EditorHost owner, final StyledText styledText) {
        super();
        this.owner = owner;
        textWidget = styledText;
    }
    
    public void modifyText(final ExtendedModifyEvent extendedModifyEvent) {
        final int flag = BusyTask.activeCount;
        int state = EditorHost.isUndoEnabled(owner) ? 1 : 0;
        if (flag == 0) {
            if (state == 0) {
                return;
            }
            state = textWidget.isVisible() ? 1 : 0;
            if (state == 0) {
                return;
            }
            // state now holds the inserted length, so zero means nothing was inserted.
            state = extendedModifyEvent.length;
        }
        if (state == 0) {
            // nothing was inserted: only the replaced text is recorded
            final String replacedText = extendedModifyEvent.replacedText;
            if (flag == 0) {
                if (replacedText == null) {
                    return;
                }
            }
            if (replacedText.length() <= 0) {
                return;
            }
            // Empty inserted text with the removed text stored at its start offset. An empty
            // replacement without an insertion records nothing.
            EditorHost.addEdit(owner, new EditEvent("", extendedModifyEvent.replacedText, extendedModifyEvent.start));
            if (flag == 0) {
                return;
            }
        }
        // SWT sends this event after the change, so the widget already holds the new text. start
        // and start+length bound the inserted range.
        final String substring = textWidget.getText().substring(extendedModifyEvent.start, extendedModifyEvent.start + extendedModifyEvent.length);
        EditorHost.addEdit(owner, new EditEvent(substring, extendedModifyEvent.replacedText, extendedModifyEvent.start));
    }
}
