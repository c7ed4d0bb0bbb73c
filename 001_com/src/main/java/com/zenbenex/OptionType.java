/*
 * Defines exactly two ColumnKey constants, primary with id 1 and secondary with id 2, plus a label
 * string, all set up in the static initializer; the private constructor allows no others.
 */
package com.zenbenex;

public final class OptionType extends ColumnKey {

	private OptionType(int id, String name, String description) {
		super(id, name, description);
	}
	
	public static final OptionType primary; 
	public static final OptionType secondary;
	public static final String label;
	private static final String[] strings;

	static {
		String[] result = new String[4];
		String[] parts = result;
		String s1 = "";
		String first = null;
		int i = 0;
		// Starting j at 3 sends the first decoded value to label; the next four fill slots 0 to 3
		// in order.
		int j = 3;
		label: 
		for(;;) {
			char[] chars = s1.toCharArray();
			int length = chars.length;
			int index = 0;
			// XOR each character with the five-value key
			while (index < length) {
				char c = chars[index];
				char d0 = 0;
				switch (index % 5) {
				case 0:
					d0 = 108;
					break;
				case 1:
					d0 = 124;
					break;
				case 2:
					d0 = 59;
					break;
				case 3:
					d0 = 60;
					break;
				default:
					d0 = 35;
					break;
				}
				c ^= d0;
				chars[index] = c;
				index++;
			}
			String value = new String(chars).intern();
			switch (j) {
				case 0:
					parts[i] = value;
					i = 2;
					j = 1;
					s1 = "";
					continue;
				case 1:
					parts[i] = value;
					i = 3;
					j = 2;
					s1 = "";
					continue;
				case 2:
					parts[i] = value;
					label = first;
					strings = result;
					// Built only after the table is complete: primary takes slots 1 and 2, and
					// secondary takes slots 0 and 3.
					primary
						 = new OptionType(1, strings[1], strings[2]) ;
					secondary
					 	= new OptionType(2, strings[0], strings[3]) ;
					break label;
				case 3:
					first = value;
					j = -1;
					s1 = "";
					continue;
				default:
					parts[i] = value;
					i = 1;
					j = 0;
					s1 = "";
					continue;
			}
		}
	}
}
