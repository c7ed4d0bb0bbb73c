package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class WindowCloser extends WindowAdapter {

	WindowCloser(WindowHolder windowholder, JFrame jframe) {
		super();
		owner = windowholder;
		frame = jframe;
	}

	@Override
	public void windowClosed(WindowEvent event) {
		boolean flag = owner.launcher.model.isExitOnClose();
		if (BuildFlags.mode != 0) {
			byte exitCode = (byte) (!flag ? 0 : 1);
			System.exit(exitCode);
		} else {
			if (!flag) {
				return;
			}
			int i = 0;
			System.exit(i);
		}
	}

	@Override
	public void windowOpened(WindowEvent windowevent) {
		WindowModel windowmodel = owner.launcher.model;
		if (BuildFlags.mode != 0) {
			FrameSettings.apply(windowmodel, frame);
		} else {
			if (windowmodel.getName() == null) {
				return;
			}
			windowmodel = owner.launcher.model;
			FrameSettings.apply(windowmodel, frame);
		}
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		windowClosed(windowevent);
	}

	final WindowHolder owner;
	final JFrame frame;
}
