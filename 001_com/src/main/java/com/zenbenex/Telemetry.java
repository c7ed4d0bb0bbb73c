/*
 * Static front to a single DecorationController that tracks Swing components, logs their events
 * and keeps a current name. init installs the controller through a class loader and a decoration
 * object. The tracking and query calls forward to it only while isActive reports it active, else
 * fall back to a local default (null, an empty set or nothing done). reset disposes the controller
 * and clears the name so that init can install a fresh one.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.EventObject;
import java.util.Set;

import javax.swing.JComponent;

public class Telemetry {
	
	/**
	 * Both are set once when the class loads and never change after.
	 */
	public static final Object startMarker;
	public static final Object stopMarker;
	
	/**
	 * Kept here while the controller does not hold the name; getName returns it when inactive.
	 */
	private static String name;
	private static boolean active;
	private static DecorationController tracker;

	// decodes the two marker strings with a rotating XOR key
	static {
		Object first = null;
		Object second = null;
		String encoded = "";
		int state = -1;
		// Each pass XORs the buffer's chars with a key picked by position modulo 5 and interns the
		// result, storing it as first on the opening pass (state -1) and as second on the next,
		// then leaving.
		decode: while (true) {
			int current = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int ready;
			if (length == 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 126;
								break;
							case 1:
								key = 71;
								break;
							case 2:
								key = 25;
								break;
							case 3:
								key = 113;
								break;
							default:
								key = 85;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					ready = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
						case 0:
							second = value;
							break decode;
						default:
							first = value;
							encoded = "";
							state = 0;
							continue decode;
					}
				}
				ready = 0;
			}
		}
		startMarker = first;
		stopMarker = second;
	}

	private Telemetry() {		
	}
	
	public static void init(ClassLoader cl, Object decoration) {
		initImpl(cl, decoration);
	}

	private static void initImpl(ClassLoader cl, Object decoration) {
		// Skips a second install while active is set; reset clears it.
		if (Config.bypass || active) {
			return;
		}
		try {
			tracker = new DecorationController();
			tracker.install(cl, decoration);
			active = true;
		} catch (Exception e) {
		} finally {
			active = true;
		}
	}
	
	public static void logEvent(String component, EventObject event) {
		if (isActive()) {
			tracker.logEvent(component, event);
		}
	}

	public static void trackComponent(JComponent component) {
		if (isActive()) {
			tracker.track(component);
		}
	}

	public static void untrackComponent(Component component) {
		// Passes the component's name, as the controller reports it (null when inactive), on to
		// setName.
		setName(getComponentName(component));
	}

	public static void setName(String aName) {
		if (isActive()) {
			tracker.setName(aName);
			// Outside bypass the controller alone keeps the name, and the local field stays as it
			// was.
			if (!Config.bypass) {
				return;
			}
		}
		name = aName;
	}

	public static String getComponentName(Component c) {
		if (isActive()) {
			return tracker.getComponentName(c);
		} else {
			return null;
		}
	}

	public static boolean isNamed(String aName) {
		boolean result = isActive();
		if (!Config.bypass) {
			result = result ? tracker.isNamed(aName) : false;
		}
		return result;
	}

	public static Set getEntries() {
		return isActive() ? tracker.getEntries() : Collections.EMPTY_SET;
	}

	public static String getName() {
		if (isActive()) {
			return tracker.getName();
		} else {
			return name;
		}
	}

	public static void trackContainer(Container component) {
		if (isActive()) {
			tracker.trackContainer(component, false);
		}
	}

	public static void untrackContainer(Container component) {
		if (isActive()) {
			tracker.trackContainer(component, true);
		}
	}

	public static void reset() {
		boolean isActive = isActive();
		// Outside bypass, reset does nothing while inactive; otherwise it clears active so that
		// init may install again.
		if (!Config.bypass) {
			if (!isActive) {
				return;
			}
			isActive = false;
		}
		active = isActive;
		name = null;
		// Disposes the controller before dropping it, so a later init starts fresh.
		tracker.dispose();
		tracker = null;
	}

	public static boolean isActive() {
		DecorationController current = tracker;
		// Outside bypass a missing controller counts as inactive rather than failing.
		if (!Config.bypass) {
			if (current == null) {
				return false;
			}
			current = tracker;
		}
		return current.isActive();
	}

}
