package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A part of a page that shows while its toggle is on, as the toggle's action listener: a stand-in (the dummy) holds
 * its place until the toggle is first turned on, when the part takes the stand-in's content (swapContent).
 */
class ExpandableContainer implements ActionListener {
	private final Container expandable;
	private final Container dummy;
	private final ToggleListener listener;
	private boolean swapped;

	ExpandableContainer(Container expandableComponent, Container dummyComponent, ToggleListener listener) {
		this.expandable = expandableComponent;
		this.dummy = dummyComponent;
		this.listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (listener.isChecked() && !swapped) {
			swapped = true;
			swapContent(expandable);
		}
		expandable.setVisible(listener.isChecked());
	}

	/** Puts the part in the stand-in's place. */
	protected void swapContent(Container expandableComponent) {
		dummy.removeAll();
		dummy.setLayout(new BorderLayout());
		dummy.add(expandableComponent, BorderLayout.CENTER);
		dummy.revalidate();
		dummy.repaint();
	}
}
