package app.core;

import java.io.File;

/**
 * Converts the text of an option's value to its type (a {@link Class}): a number (Long, or Double when it has
 * a fraction), a file, a class by its name; any other type keeps the text. A text that does not convert gives
 * null.
 */
public final class ValueConverter {

	private ValueConverter() {
	}

	public static Object convert(String text, Object type) {
		try {
			if (type == Number.class) {
				return text.indexOf('.') < 0 ? (Object) Long.valueOf(text) : (Object) Double.valueOf(text);
			}
			if (type == File.class) {
				return new File(text);
			}
			if (type == Class.class) {
				return Class.forName(text);
			}
		} catch (NumberFormatException | ClassNotFoundException e) {
			return null;
		}
		return text;
	}
}
