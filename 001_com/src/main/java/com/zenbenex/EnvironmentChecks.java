/*
 * Static flags about the running environment; most delegate to the LookAndFeelDetector,
 * SecurityCheck or JavaVersionChecker singletons, so each call reports whatever those singletons
 * hold at that moment. Two methods read environment variables directly: one compares a variable
 * named in the string table with a fixed value, the other inspects the desktop name. The string
 * table is filled once at class load by XORing each char with a mask cycled over five values.
 */
package com.zenbenex;

import java.util.Locale;

/**
 * Static helpers which check the environment for specific settings/flags
 */
public class EnvironmentChecks {
	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		String[] data = new String[2];
		for (int element = 0; element < data.length; element++) {
			char[] chars = "".toCharArray();
			int index = 0;
			while (index < chars.length) {
				int mask;
				switch (index % 5) {
					case 0:
						mask = 79;
						break;
					case 1:
						mask = 21;
						break;
					case 2:
						mask = 37;
						break;
					case 3:
						mask = 50;
						break;
					default:
						mask = 115;
				}

				chars[index] = (char) (chars[index] ^ mask);
				index++;
			}
			data[element] = (new String(chars)).intern();
		}
		strings = data;
	}

	/**
	 * Not instantiable
	 */
	private EnvironmentChecks() {
	}

	public static boolean isPrimaryFlag() {
		return LookAndFeelDetector.getInstance().isStartsWithMatch();
	}

	public static boolean isSecondaryFlag() {
		return LookAndFeelDetector.getInstance().isIdMatchB();
	}

	public static boolean isSecurityVerified() {
		return SecurityCheck.getInstance().isVerified();
	}

	public static boolean isTertiaryFlag() {
		return LookAndFeelDetector.getInstance().isCustomClass();
	}

	public static boolean isEnvironmentFlagSet() {
		// Calling equals on the table constant keeps this null-tolerant: an unset variable makes
		// getenv return null, which yields false instead of throwing.
		return strings[1].equals(System.getenv(strings[0]));
	}

	/**
	 * Whether the desktop is a GNOME one, whose font settings {@link DesktopFontPolicy} reads.
	 */
	public static boolean isVtEnabled() {
		String desktop = System.getenv("XDG_CURRENT_DESKTOP");
		// Upper-casing with Locale.ROOT makes the test case-insensitive regardless of the default
		// locale, so a value like x:gnome matches; an unset variable yields false.
		return desktop != null && desktop.toUpperCase(Locale.ROOT).contains("GNOME");
	}

	public static boolean isQuaternaryFlag() {
		return LookAndFeelDetector.getInstance().isIdMatchI();
	}

	public static boolean isQuinaryFlag() {
		return LookAndFeelDetector.getInstance().isNameMatchJ();
	}

	public static boolean isSenaryFlag() {
		return LookAndFeelDetector.getInstance().isNameMatchH();
	}

	public static boolean isSeptenaryFlag() {
		// Unlike the other flags, this reads a field of the detector rather than calling a method.
		return LookAndFeelDetector.getInstance().isIdMatchF;
	}

	public static boolean isOctaryFlag() {
		return LookAndFeelDetector.getInstance().isClassNameMatch();
	}

	public static boolean isModernJava() {
		return JavaVersionChecker.getInstance().isModernJava();
	}

	public static boolean isNonaryFlag() {
		return LookAndFeelDetector.getInstance().isDefaultLaf();
	}
}
