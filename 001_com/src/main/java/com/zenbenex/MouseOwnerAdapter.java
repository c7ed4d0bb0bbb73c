/*
 * Mouse adapter that keeps its glass pane owner and handles no events.
 */
package com.zenbenex;

import java.awt.event.MouseAdapter;

class MouseOwnerAdapter extends MouseAdapter {
	final GlassPane owner;

	MouseOwnerAdapter(final GlassPane owner) {
		super();
		this.owner = owner;
	}
}
