/*
 * Task that selects one tab in an editor panel's tab set, then revalidates and repaints the panel
 * so layout and display follow.
 */
package com.zenbenex;

class SelectTabRunnable implements Runnable {
	final AbstractEditorPanel component;
	final int tabIndex;
	final CheckBoxOwner owner;

	SelectTabRunnable(final CheckBoxOwner owner, final AbstractEditorPanel component, final int tabIndex) {
		this.owner = owner;
		this.component = component;
		this.tabIndex = tabIndex;
	}

	public void run() {
		this.component.getTabs().setSelectedIndex(this.tabIndex);
		this.component.revalidate();
		this.component.repaint();
	}
}
