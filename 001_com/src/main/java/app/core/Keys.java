package app.core;

/** Loads classes by name. */
public class Keys {

	public static Class loadClass(String name) throws ClassNotFoundException {
		return Class.forName(name);
	}
}
