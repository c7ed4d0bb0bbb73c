/*
 * A Runnable that puts source's first string into the status field of the owner's sliderOwner.
 */
package com.zenbenex;

class TextUpdater implements Runnable {
		final StringPair source;
		final SeverityUpdater owner;
		
		TextUpdater(SeverityUpdater owner, StringPair source) {
			this.owner = owner;
			this.source = source;
		}
		
		@Override
		public void run() {
			Controller.getStatusField(owner.sliderOwner).setText(source.getFirst());
		}
	}
