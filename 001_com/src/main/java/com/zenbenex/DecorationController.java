package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.IndexView;
import javax.help.NavigatorView;
import javax.help.TOCView;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * The help of the program's windows, from a JavaHelp help set that a plug-in archive brings: the help topic of
 * each tracked component (its {@link Telemetry#startMarker} property), the topic the user is at, and the help
 * window ({@link HelpBrowser}) that shows a topic.
 */
class DecorationController {

	/** The key of the help set's name in the plug-in's options; a hidden (blank) string. */
	private static final String HELP_SET_KEY = "";
	/** The parameter of a JavaHelp view that names its data file. */
	private static final String VIEW_DATA = "data";

	private HelpSet helpSet;
	private HelpBroker broker;
	private String name;
	/** The help window, while it is open. */
	private Window dialog;

	/** Loads the help set named in the options from the plug-in's class loader. */
	void install(ClassLoader loader, Object options) throws HelpSetException {
		URL url = HelpSet.findHelpSet(loader, (String) ((Map) options).get(HELP_SET_KEY));
		if (url == null) {
			throw new HelpSetException(HELP_SET_KEY);
		}
		helpSet = new HelpSet(loader, url);
		broker = helpSet.createHelpBroker();
	}

	boolean isActive() {
		return broker != null;
	}

	/**
	 * Shows the help window at the topic (one the help set does not know leaves it at its start page): the help
	 * browser beside the window of the event's source, which moves aside where the screen has no room for both, and
	 * back when the help window closes (RestoreLocationListener).
	 */
	void logEvent(String topic, EventObject event) {
		if (dialog == null) {
			Window window = SwingUtilities.getWindowAncestor((Component) event.getSource());
			dialog = HelpBrowser.createWindow(window, this);
			dialog.setSize(600, window.getHeight());
			dialog.addWindowListener(new RestoreLocationListener(this, window, dialog));
			Rectangle screen = window.getGraphicsConfiguration().getBounds();
			int overflow = window.getX() + window.getWidth() + dialog.getWidth() - screen.x - screen.width;
			if (overflow > 0) {
				window.setLocation(Math.max(screen.x, window.getX() - overflow), window.getY());
			}
			dialog.setLocation(window.getX() + window.getWidth(), window.getY());
			dialog.setVisible(true);
		}
		if (topic != null && isNamed(topic)) {
			((HelpBrowser) ((RootPaneContainer) dialog).getContentPane()).navigateTo(topic);
		}
		dialog.toFront();
	}

	/** The help key (F1) on the component shows the help at the current topic (DelegatingAction). */
	void track(JComponent component) {
		Action help = new DelegatingAction();
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), help);
		component.getActionMap().put(help, help);
	}

	/** Gives the container's components the help topics they stand for, or takes them away. */
	void trackContainer(Container container, boolean remove) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JComponent) {
				Object topic = ((JComponent) components[i]).getClientProperty(Telemetry.startMarker);
				if (topic instanceof String) {
					CSH.setHelpIDString(components[i], remove ? null : (String) topic);
				}
			}
			if (components[i] instanceof Container) {
				trackContainer((Container) components[i], remove);
			}
		}
	}

	void setName(String topic) {
		name = topic;
	}

	String getName() {
		return name;
	}

	String getComponentName(Component component) {
		return CSH.getHelpIDString(component);
	}

	boolean isNamed(String topic) {
		return helpSet.getCombinedMap().isValidID(topic, helpSet);
	}

	/** The help set's topics. */
	Set getEntries() {
		Set topics = new HashSet();
		for (Enumeration e = helpSet.getCombinedMap().getAllIDs(); e.hasMoreElements();) {
			topics.add(((javax.help.Map.ID) e.nextElement()).id);
		}
		return topics;
	}

	void dispose() {
		if (dialog != null) {
			GuiThreads.invokeLater(new WindowDisposer(this, dialog));
		}
		broker = null;
	}

	HelpBroker getHelpBroker() {
		return broker;
	}

	String getStartId() {
		return helpSet.getHomeID().id;
	}

	URL getTocUrl() {
		return viewData(TOCView.class);
	}

	URL getIndexUrl() {
		return viewData(IndexView.class);
	}

	/** The URL of the data of the help set's first view of the type. */
	private URL viewData(Class type) {
		NavigatorView[] views = helpSet.getNavigatorViews();
		for (int i = 0; i < views.length; i++) {
			if (type.isInstance(views[i])) {
				try {
					return new URL(helpSet.getHelpSetURL(), (String) views[i].getParameters().get(VIEW_DATA));
				} catch (MalformedURLException e) {
					return null;
				}
			}
		}
		return null;
	}

	static void setDialog(DecorationController controller, Window dialog) {
		controller.dialog = dialog;
	}
}
