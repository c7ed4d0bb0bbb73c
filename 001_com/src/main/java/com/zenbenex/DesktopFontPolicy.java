/*
 * Builds the default UI font from a desktop font property. The property string is split into
 * family words, style keywords and a point size. The size is scaled by a DPI factor, then the font
 * is made through static methods looked up by reflection, with a plain Font if that throws.
 * Property names, keywords, the default family and the reflected names all come from the strings
 * table filled by the static initializer.
 */
package com.zenbenex;

import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.swing.UIDefaults;
import javax.swing.plaf.FontUIResource;

public class DesktopFontPolicy extends LookAndFeelSupplier {
	/**
	 * Y scale of the default screen's normalizing transform, read once at class load; used when
	 * the DPI property is not an Integer.
	 */
	private static double scale;

	private static final String[] strings;
	@Override
	public FontProvider loadFontSet(String test, UIDefaults defaults) {
		// When Config.halt is set, only the first character of the first token is checked and
		// parsing stops after that token.
		boolean single = Config.halt;
		Object value = Toolkit.getDefaultToolkit().getDesktopProperty(strings[1]);

		String family = "";
		int style = 0;
		int size = 10;
		// A missing or non-String property leaves family strings[5], no style and size 10.
		if (value instanceof String) {
			String spec = (String)value;

			StringTokenizer st = new StringTokenizer(spec);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				String str = token;
				boolean numeric = true;
				for (int i = 0; i < str.length(); i++) {
					// a token made only of digits gives the size
					numeric = Character.isDigit(str.charAt(i));
					if (!numeric || single) {
						break;
					}
				}
				// Keyword tests come before the digit test, so a token counts as a size only when
				// it matches neither style keyword.
				boolean italic = token.equalsIgnoreCase(strings[3]);
				if (italic) {
					style |= Font.ITALIC;
				} else if (token.equalsIgnoreCase(strings[8])) {
					style |= Font.BOLD;
				} else if (numeric) {
					try {
						size = Integer.parseInt(token);
					} catch (NumberFormatException e) {
						size = 10;
					}
				} else {
					// Other tokens are joined with single spaces: tokens A, 12, B give family "A
					// B" and size 12.
					if (family.length() > 0) {
						family += " ";
					}
					family += token;
				}
				if (single) {
					break;
				}
			}
		}

		// Rounds half up: a DPI property of 98304 gives a scale of 96/72, so size 10 becomes 13.33
		// plus 0.5, truncated to 13.
		int sized = (int)(size * getDpiScale() + 0.5);
		if (sized < 1) {
			sized = 1;
		}
		if (family.length() == 0) {
			family = strings[5];
		}

		String face = family.toLowerCase();
		Font result = null;
		try {
			Class<?> proxyClass = Class.forName(strings[7]);
			Method hasMethod = proxyClass.getMethod(strings[4], 
				new Class[] {
					String.class
				});

			// A non-null result from the strings[4] lookup on the lowercased name picks the
			// strings[6] call; otherwise a FontUIResource built from the original-case family goes
			// through strings[2].
			boolean macCompatible = hasMethod.invoke(null, 
				new String[] {
					face
				}) != null;

			if (macCompatible) {
				Method nativeMethod = proxyClass.getMethod(strings[6], 
					new Class[] {
						String.class,
						Integer.TYPE,
						Integer.TYPE,
					});

				result = (Font)nativeMethod.invoke(null, 
					new Object[] {
						face,
						new Integer(style),
						new Integer(sized)
					});
			} else {
				FontUIResource proxy = new FontUIResource(family, style, sized);

				Method nativeMethod = proxyClass.getMethod(strings[2], 
					new Class[] {
						Font.class
					});

				result = (Font)nativeMethod.invoke(null, 
					new Object[] {
						proxy
					});
			}
		} catch (Throwable ex) {
			// Reached on any Throwable from the reflective block, such as a missing class or
			// method or a result that is not a Font.
			result = new Font(family, style, sized);
		}

		return FontSets.create(result);
	}

	/**
	 * Returns the scale from the desktop DPI property, or the default screen's
	 * normalizing scale when that property is not an integer.
	 * @return the DPI scale
	 */
	private static double getDpiScale() {
		boolean single = Config.halt;
		Object value = Toolkit.getDefaultToolkit().getDesktopProperty(strings[0]);

		int dpi;
		if (value instanceof Integer) {
			// Integer division: 98304 gives 96, 1000 gives 0.
			dpi = ((Integer)value).intValue() / 1024; 
		} else {
			return scale;
		}
		// A quotient of -1 becomes 96; any other value below 50, including 0, becomes 50, so the
		// scale is never below 50/72.
		if (dpi == -1) {
			dpi = 96;
		}
		if (dpi < 50) {
			dpi = 50;
		}
		return dpi / 72.0;
	}

	// Decodes the string table, then reads the screen's normalizing scale.
	static {
		// Nine slots filled in index order: the state starts at -1, the default case stores slot
		// 0, each case k stores slot k+1, and case 7 stores slot 8 and publishes the array.
		String[] strings0 = new String[9];
		int stringIndex0 = 0;
		String string0 = "";
		int integer0 = -1;
		for (;;) {
			int integer1 = integer0;
			char[] chars0 = string0.toCharArray();
			for (int i = 0, j = chars0.length; ; ) {
				int integer2;
				for (int k = i; k < j; k++) {
					char char0 = chars0[k];
					// Each char is XORed with a key picked by its position modulo 5, since i and k
					// advance together from 0.
					switch (i % 5) {
					case 0:
						integer2 = 90;
						break;
					case 1:
						integer2 = 78;
						break;
					case 2:
						integer2 = 42;
						break;
					case 3:
						integer2 = 54;
						break;
					default:
						integer2 = 66;
						break;
					}
					chars0[k] = (char)(char0 ^ integer2);
					i++;
					if (j == i) {
						break;
					}
				}
				break;
			}
			String string1 = new String(chars0).intern();
			switch (integer1) {
			case 0:
				strings0[stringIndex0] = string1;
				stringIndex0 = 2;
				string0 = "";
				integer0 = 1;
				continue;
			case 1:
				strings0[stringIndex0] = string1;
				stringIndex0 = 3;
				string0 = "";
				integer0 = 2;
				continue;
			case 2:
				strings0[stringIndex0] = string1;
				stringIndex0 = 4;
				string0 = "";
				integer0 = 3;
				continue;
			case 3:
				strings0[stringIndex0] = string1;
				stringIndex0 = 5;
				string0 = "";
				integer0 = 4;
				continue;
			case 4:
				strings0[stringIndex0] = string1;
				stringIndex0 = 6;
				string0 = "";
				integer0 = 5;
				continue;
			case 5:
				strings0[stringIndex0] = string1;
				stringIndex0 = 7;
				string0 = "";
				integer0 = 6;
				continue;
			case 6:
				strings0[stringIndex0] = string1;
				stringIndex0 = 8;
				string0 = "";
				integer0 = 7;
				continue;
			case 7:
				strings0[stringIndex0] = string1;
				strings = strings0;
				break;
			default:
				strings0[stringIndex0] = string1;
				stringIndex0 = 1;
				string0 = "";
				integer0 = 0;
				continue;
			}
			break;
		}
		GraphicsConfiguration configuration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		scale = configuration.getNormalizingTransform().getScaleY();
	}
}
