package com.zenbenex;

class ReloadTask2 implements Runnable {

	final ReloadHost owner;

	ReloadTask2(ReloadHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ReloadHost.reload(this.owner);
	}
}
