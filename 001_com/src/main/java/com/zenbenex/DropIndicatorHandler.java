/*
 * Drop-target listener that, while active, maps the drag pointer's x position to a character index
 * in the host's text and passes each new index to the host for redrawing. setActive controls
 * whether dragOver does anything. drop clears the active flag and the remembered index, completes
 * the drop, and restores the host's cursor and indicator. Any change of drop action is refused.
 */
package com.zenbenex;

import static com.zenbenex.DropDelegateHost.*;

import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

class DropIndicatorHandler extends DropTargetAdapter {
	private DropIndicatorHandler(final DropDelegateHost target) {
		super();
		this.target = target;
	}

	@Override
	public void dragOver(final DropTargetDragEvent evt) {
		if (!dragActive) {
			return;
		}

		final Font fnt = target.getFont();
		final char[] text = textOf(target);
		final FontRenderContext frc = renderContextOf(target);
		final Rectangle2D strbounds = fnt.getStringBounds(text, 0, text.length, frc);
		final double width = strbounds.getWidth();
		// text_end is the pixel width of the whole text plus the host's padding, so positions are
		// scaled against the padded width.
		final int text_end = (int) width + paddingOf(target);

		final Point here = evt.getLocation();
		// Scales x in proportion to the text: with 10 characters, text_end 200 and x 50, pos is
		// 10*50/200 = 2; index 0 or below is ignored.
		final int pos = textOf(target).length * here.x / text_end;
		if (pos <= 0) {
			return;
		}

		// Only a changed index reaches the host, so repeated events at the same position cause no
		// refresh.
		if (pos != lastIndex) {
			lastIndex = pos;
			target.setDropIndex(pos);
			refreshDrop(target);
		}
	}

	@Override
	public void dragExit(final DropTargetEvent evt) {
		// ignore
	}

	// rejects any change of the drop action.
	@Override
	public void dropActionChanged(final DropTargetDragEvent evt) {
		evt.rejectDrag();
	}

	// resets the state of this handler
	public void resetDrag() {
		target.setCursor(cursorOf(target));
		setDragIndicator(target, null);
	}

	public void setActive(boolean active) {
		this.dragActive = active;
	}

	@Override
	public void drop(final DropTargetDropEvent evt) {
		dragActive = false;
		lastIndex = 0;
		evt.dropComplete(true);
		resetDrag();
	}

	DropIndicatorHandler(DropDelegateHost target, EmptyMarker2 painter) {
		this(target);
	}

	final DropDelegateHost target;
	private boolean dragActive;
	private int lastIndex;
}
