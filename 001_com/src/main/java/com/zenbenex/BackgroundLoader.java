package com.zenbenex;

class BackgroundLoader implements Runnable {
	final BusyTask owner;

	BackgroundLoader(BusyTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		BackgroundTask task = new MinimumDelayTask(this);
		task.setBusy(BusyTask.isBusy(this.owner));
		try {
			this.owner.onSuccess(BusyTask
					.setResult(this.owner, task.execute()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
