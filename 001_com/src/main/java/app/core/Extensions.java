package app.core;

/** Loads an extension class by name. */
public class Extensions {

	public static void load(String name) throws ClassNotFoundException {
		Keys.loadClass(name);
	}
}
