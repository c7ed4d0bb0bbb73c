package com.zenbenex;

import javax.swing.JFrame;

/**
 * Gives the program's frame the name of its worker.
 */
final class FrameSettings {

	private FrameSettings() {
	}

	static void apply(WorkerState worker, JFrame frame) {
		frame.setName(worker.getName());
	}
}
