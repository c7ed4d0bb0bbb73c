/*
 * Reapplies the controller's settings, using a snapshot(false) copy together with the live
 * settings, then sets the status label's text and makes it visible. A one-shot ten-second timer is
 * then started with a HideWindowListener that receives this task.
 */
package com.zenbenex;

import javax.swing.Timer;

class StatusResetTask implements Runnable {
	final StatusAction owner;
	/**
	 * Set once by the static block and reused on every run.
	 */
	private static final String message;

	// Decodes the masked string constant
	static {
		char[] chars = ""
				.toCharArray();
		int length = chars.length;
		int pos = 0;
		int limit = length;
		char[] buffer = chars;
		int state;
		if (length == 1) {
			state = 0;
		} else {
			state = 1;
		}
		while (true) {
			if (state == 0) {
				char[] work = buffer;
				int index = pos;
				while (true) {
					char c = work[index];
					int key;
					switch (pos % 5) {
					case 0:
						key = 125;
						break;
					case 1:
						key = 125;
						break;
					case 2:
						key = 12;
						break;
					case 3:
						key = 20;
						break;
					default:
						key = 112;
						break;
					}
					work[index] = (char) (c ^ key);
					pos++;
					if ((limit = limit) != 0) {
						break;
					}
					work = buffer;
					index = limit;
				}
				state = 1;
				continue;
			}
			if ((limit = limit) <= pos) {
				String decoded = new String(buffer).intern();
				int index = limit;
				message = decoded;
				break;
			}
			state = 0;
		}
	}

	StatusResetTask(StatusAction owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.controller.apply(
				Controller.getSettings(this.owner.controller)
						.snapshot(false), Controller.getSettings(this.owner.controller));
		Controller.getStatusLabel(this.owner.controller).setText(message);
		Controller.getStatusLabel(this.owner.controller).setVisible(true);
		// A new timer is made on each run and is not kept, so two runs within ten seconds leave
		// two timers pending.
		Timer hideTimer = new Timer(10000, new HideWindowListener(this));
		hideTimer.setRepeats(false);
		hideTimer.start();
	}
}
