/*
 * Mouse-motion listener that switches a DropDelegateHost between a resize cursor near its edge and
 * the cursor it had before.
 */
package com.zenbenex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CursorHandler extends MouseMotionAdapter {
		CursorHandler(final DropDelegateHost owner) {
			this.owner = owner;
		}

		final DropDelegateHost owner;

		// Shows the resize cursor near the edge and restores the saved one elsewhere.
		public void mouseMoved(final MouseEvent e) {
			final boolean flag = Config.flagT;
			if (!flag) {
				if (DropDelegateHost.isEdge(owner,
									e.getX())) {
					// Saved only while nothing is saved, so repeated moves along the edge keep the
					// original cursor, not the resize one.
					if (DropDelegateHost.getSavedCursor(owner) == null) {
						DropDelegateHost.setSavedCursor(owner, owner
								.getCursor());
					}
					owner.setCursor(DropDelegateHost.resizeCursor());
					return;
				}
				owner.setCursor(DropDelegateHost
						.getSavedCursor(owner));
			}

			DropDelegateHost.setSavedCursor(owner, null);
		}
	}
