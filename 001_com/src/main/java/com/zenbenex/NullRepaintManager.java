package com.zenbenex;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

/**
 * The repaint manager of a recording {@link WindowShield}: it drops every repaint request, so that nothing is
 * painted until the shield puts the window's own manager back.
 */
class NullRepaintManager extends RepaintManager {

	NullRepaintManager(RefresherAccess access) {
	}

	@Override
	public void addDirtyRegion(JComponent component, int x, int y, int width, int height) {
	}

	@Override
	public void addInvalidComponent(JComponent component) {
	}
}
