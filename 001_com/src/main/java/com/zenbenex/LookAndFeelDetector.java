/*
 * Singleton that, once during static initialisation, inspects the current Swing look and feel and
 * caches several boolean tests against fixed strings. These tests are ID equality, ID prefix, name
 * substring, class-name substring, and a subclass test against a class loaded by name. Because the
 * values are computed once, a look-and-feel change afterwards is not reflected. When isDefaultLaf
 * holds, every test except the class-name match is forced to false.
 */
package com.zenbenex;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

class LookAndFeelDetector {

	private static final LookAndFeelDetector instance;

	private final boolean isStartsWithMatch;

	private final boolean isIdMatchB;

	private final boolean isCustomClass;

	private final boolean isIdMatchI;

	private final boolean isNameMatchJ;

	private final boolean isNameMatchH;

	private final boolean isClassNameMatch;

	private final boolean isDefaultLaf;

	/**
	 * Read directly by other code, since it has no getter.
	 */
	final boolean isIdMatchF;

	private LookAndFeelDetector() {
		LookAndFeel laf = UIManager.getLookAndFeel();
		isDefaultLaf = laf.getID().equals(strings[4]);

		isNameMatchJ = !isDefaultLaf && laf.getName().indexOf(strings[2]) > -1;
		isIdMatchB = !isDefaultLaf && laf.getID().equals(strings[5]);
		isIdMatchF = !isDefaultLaf && laf.getID().equals(strings[3]);
		// The class lookup runs only when neither the default ID nor the strings[3] ID matched.
		isCustomClass = !isDefaultLaf && !isIdMatchF && isCustomLookAndFeel();
		isStartsWithMatch = !isDefaultLaf && laf.getID().startsWith(strings[8]);
		isIdMatchI = !isDefaultLaf && laf.getID().equals(strings[1]);
		isNameMatchH = !isDefaultLaf && laf.getName().indexOf(strings[7]) > -1;
		// Unlike the other tests, this one is not gated by isDefaultLaf.
		isClassNameMatch = laf.getClass().getName().indexOf(strings[6]) > -1;
	}

	public boolean isStartsWithMatch() {
		return isStartsWithMatch;
	}

	public boolean isIdMatchB() {
		return isIdMatchB;
	}

	public boolean isCustomClass() {
		return isCustomClass;
	}

	public boolean isIdMatchI() {
		return isIdMatchI;
	}

	public boolean isNameMatchJ() {
		return isNameMatchJ;
	}

	public boolean isNameMatchH() {
		return isNameMatchH;
	}

	public boolean isClassNameMatch() {
		return isClassNameMatch;
	}

	public boolean isDefaultLaf() {
		return isDefaultLaf;
	}

	private boolean isCustomLookAndFeel() {
		try {
			// True when the current look-and-feel class is the class loaded from strings[0] or a
			// subclass of it.
			return FileIO.loadClass(strings[0], EnvironmentChecks.class)
					.isAssignableFrom(UIManager.getLookAndFeel().getClass());
		} catch (ClassNotFoundException ex) {
			// If the class cannot be found, the look and feel is treated as not custom.
			return false;
		}
	}

	static LookAndFeelDetector getInstance() {
		return instance;
	}

	private static final String[] strings;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			strings[index] = decode(encoded[index]);
		}
		// the instance needs the decoded strings
		instance = new LookAndFeelDetector();
	}

	// xors every character with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 2;
				break;
			case 1:
				key = 114;
				break;
			case 2:
				key = 75;
				break;
			case 3:
				key = 77;
				break;
			default:
				key = 37;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// Interning lets equal decoded strings share one instance.
		return new String(chars).intern();
	}

}
