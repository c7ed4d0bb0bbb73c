package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the program: settings values, Javadoc lines, file names, tooltips.
 */
public final class StringUtil {

	public static final String[] EMPTY_STRING_ARRAY = new String[0];

	/** The empty file history handed to a file chooser (the same array under the names its callers use). */
	public static final String[] DEFAULT = EMPTY_STRING_ARRAY;

	public static final String[] fileFilter = EMPTY_STRING_ARRAY;

	private static final String REGEX_SPECIALS = "\\^$.|?*+()[]{}";

	private StringUtil() {
	}

	/** The interned form of a settings value: the same object when it is already interned. */
	public static String g(String value) {
		return value.intern();
	}

	/** The text of a value, "" for null. */
	public static String valueOf(Object value) {
		return value == null ? "" : value.toString();
	}

	/** The string itself, "" for null. */
	public static String normalize(String s) {
		return s == null ? "" : s;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** True when the text is null or holds whitespace only. */
	public static boolean isBlank(CharSequence s) {
		return s == null || indexOfNonWhitespaceFrom(s.toString(), 0) < 0;
	}

	public static int indexOfNonWhitespace(String s) {
		return indexOfNonWhitespaceFrom(s, 0);
	}

	/** Index of the first character at or after from that is not whitespace, -1 if there is none. */
	public static int indexOfNonWhitespaceFrom(String s, int from) {
		for (int i = Math.max(from, 0); i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	public static String trimLeading(String s) {
		int start = indexOfNonWhitespace(s);
		return start < 0 ? "" : s.substring(start);
	}

	public static String trimTrailing(String s) {
		int end = s.length();
		while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) {
			end--;
		}
		return s.substring(0, end);
	}

	public static String replace(String text, String from, String to) {
		return text.replace(from, to);
	}

	/** Puts a backslash before each regular-expression special character, for a pattern or a replacement. */
	public static String escape(String s) {
		StringBuffer buf = new StringBuffer(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (REGEX_SPECIALS.indexOf(c) >= 0) {
				buf.append('\\');
			}
			buf.append(c);
		}
		return buf.toString();
	}

	/** The part of a file name after its last dot, "" when it has none. */
	public static String getExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public static String extensionOf(String name) {
		return getExtension(name);
	}

	/** A dotted name without its last part ("a.b.c" gives "a.b"), "" when it has no dot. */
	public static String parentName(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(0, dot);
	}

	/**
	 * Splits text into lines of at most width characters, breaking between words; the words of a line are
	 * joined by gap blanks. A word longer than width is cut when breakLongWords is set, else it stands alone.
	 */
	public static String[] wrap(String text, int width, boolean breakLongWords, int gap) {
		List lines = new ArrayList();
		StringBuffer line = new StringBuffer();
		String[] words = text.trim().split("\\s+");
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			while (breakLongWords && word.length() > width) {
				if (line.length() > 0) {
					lines.add(line.toString());
					line.setLength(0);
				}
				lines.add(word.substring(0, width));
				word = word.substring(width);
			}
			if (line.length() > 0 && line.length() + gap + word.length() > width) {
				lines.add(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0) {
				for (int j = 0; j < gap; j++) {
					line.append(' ');
				}
			}
			line.append(word);
		}
		if (line.length() > 0) {
			lines.add(line.toString());
		}
		return (String[]) lines.toArray(EMPTY_STRING_ARRAY);
	}
}
