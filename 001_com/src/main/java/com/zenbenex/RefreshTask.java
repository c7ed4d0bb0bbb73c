package com.zenbenex;

import java.awt.Window;

class RefreshTask extends BackgroundWindowAction {
		RefreshTask(final BaseTable owner) {
			this.owner = owner;
			setDelay(15);
		}

		final BaseTable owner;

		@Override
		protected Object doInBackground(final Window frame) throws Exception {
			owner.refresh();
			return null;
		}
	}
