package com.zenbenex;

import javax.swing.JFrame;

/**
 * Opens the messages view (TreeNodeBase.main runs it on the event thread): a window that shows the message
 * tree of a view made for it.
 */
class Owner2 implements Runnable {

	@Override
	public void run() {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(new NodeTitleProvider(this).getView());
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
