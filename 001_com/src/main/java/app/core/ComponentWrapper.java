package app.core;

import javax.swing.JComponent;

/**
 * Puts a component in a bar of its own, where it keeps its own width (a button beside a field that its cell would
 * stretch).
 */
public final class ComponentWrapper {

	private ComponentWrapper() {
	}

	public static JComponent wrap(JComponent component) {
		ButtonBar bar = new ButtonBar();
		bar.addLeading(component);
		return bar.getPanel();
	}
}
