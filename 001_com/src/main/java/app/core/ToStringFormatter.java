package app.core;

/** Turns an object into text by its toString(). */
public class ToStringFormatter implements Describable {

	@Override
	public String describe(Object o) {
		return o.toString();
	}
}
