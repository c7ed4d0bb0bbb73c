/*
 * Ties the frame to the launcher's worker: opening the frame applies FrameSettings, and closing it
 * may end the JVM, depending on BuildFlags.mode and on whether the worker is running.
 */
package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class WindowCloser extends WindowAdapter {

	WindowCloser(SettingsFrameLauncher windowholder, JFrame jframe) {
		super();
		owner = windowholder;
		frame = jframe;
	}

	@Override
	public void windowClosed(WindowEvent event) {
		boolean flag = owner.launcher.worker.isRunning();
		if (BuildFlags.mode != 0) {
			// In this mode the process always exits, with status 1 if the worker is still running
			// and 0 otherwise.
			byte exitCode = (byte) (!flag ? 0 : 1);
			System.exit(exitCode);
		} else {
			// In mode 0 an idle worker keeps the process alive, and a running worker makes it exit
			// with status 0.
			if (!flag) {
				return;
			}
			int i = 0;
			System.exit(i);
		}
	}

	@Override
	public void windowOpened(WindowEvent windowevent) {
		WorkerState windowmodel = owner.launcher.worker;
		if (BuildFlags.mode != 0) {
			FrameSettings.apply(windowmodel, frame);
		} else {
			// In mode 0 the settings are applied only when the worker has a name.
			if (windowmodel.getName() == null) {
				return;
			}
			windowmodel = owner.launcher.worker;
			FrameSettings.apply(windowmodel, frame);
		}
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		windowClosed(windowevent);
	}

	final SettingsFrameLauncher owner;
	final JFrame frame;
}
