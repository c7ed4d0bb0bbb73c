/*
 * Timer callback that clears a message dialog's status only if it still shows the text this
 * listener was created with, so a newer message is kept. Unless Config.passive is set it also
 * detaches itself; the timer is stopped in every case.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class TimerStopListener implements ActionListener {
	
	final String text;
	final Timer timer;
	final MessageDialog owner;
	
	TimerStopListener(MessageDialog owner, String text, Timer timer) {
		this.owner = owner;
		this.text = text;
		this.timer = timer;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (!Config.passive) {
			if (text.equals(owner.statusLabel.getText())) {
				owner.clear();
			}
			timer.removeActionListener(this);
		}
		timer.stop();
	}

}
