package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.JComponent;

/**
 * The help of the program's windows, from a JavaHelp help set that a plug-in archive brings: the help topic of
 * each tracked component (its {@link Telemetry#startMarker} property), the topic the user is at, and the help
 * window that shows a topic.
 */
class DecorationController {

	/** The key of the help set's name in the plug-in's options; a hidden (blank) string. */
	private static final String HELP_SET_KEY = "";

	private HelpSet helpSet;
	private HelpBroker broker;
	private String name;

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

	/** Shows the help window at the topic. */
	void logEvent(String topic, EventObject event) {
		broker.setCurrentID(topic);
		broker.setDisplayed(true);
	}

	/** The help key on the component shows the help at the current topic. */
	void track(JComponent component) {
		broker.enableHelpKey(component, name, helpSet);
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
		broker.setDisplayed(false);
		broker = null;
	}
}
