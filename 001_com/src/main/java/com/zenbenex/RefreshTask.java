/*
 * Background window action that calls its TreeNodeBase owner's onUpdate, with a delay of 15 set at
 * construction.
 */
package com.zenbenex;

import java.awt.Window;

class RefreshTask extends BackgroundWindowAction {
		RefreshTask(final TreeNodeBase owner) {
			this.owner = owner;
			setDelay(15);
		}

		final TreeNodeBase owner;

		@Override
		protected Object doInBackground(final Window frame) throws Exception {
			owner.onUpdate();
			return null;
		}
	}
