/*
 * Runnable that calls reload() on its owning PanelListener.
 */
package com.zenbenex;

class ReloadTask2 implements Runnable {

	final PanelListener owner;

	ReloadTask2(PanelListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.reload();
	}
}
