/*
 * Map filled once per owner by eleven puts, one for each string in a static table decoded when the
 * class loads. Each string maps to one of three constant-table values or to null.
 */
package com.zenbenex;

import java.util.HashMap;

class KeyBindingMap extends HashMap {
	private static final String[] strings;

	final RowTooltipProvider owner;

	KeyBindingMap(final RowTooltipProvider owner) {
		super();
		this.owner = owner;
		this.put(strings[4], ConstantTable.ON.value());
		this.put(strings[0], ConstantTable.ON.value());
		this.put(strings[2], ConstantTable.ON.value());
		this.put(strings[5], ConstantTable.ALTERNATE.value());
		this.put(strings[7], ConstantTable.SECONDARY.value());
		this.put(strings[9], ConstantTable.ALTERNATE.value());
		// Null values are stored as real entries, so containsKey reports these keys as present
		// while get returns null for them.
		this.put(strings[6], (Object) null);
		this.put(strings[10], (Object) null);
		this.put(strings[1], (Object) null);
		this.put(strings[8], ConstantTable.ON.value());
		this.put(strings[3], (Object) null);
	}

	static {
		// Each entry is XOR-decoded with a five-character rolling key
		String[] arr = { "", "", "", "", "", "", "", "", "", "", "" };
		for (int n = 0; n < arr.length; n++) {
			char[] ch = arr[n].toCharArray();
			int x = 0;
			while (x < ch.length) {
				int keychar;
				switch (x % 5) {
				case 0:
					keychar = 95;
					break;
				case 1:
					keychar = 57;
					break;
				case 2:
					keychar = 96;
					break;
				case 3:
					keychar = 50;
					break;
				default:
					keychar = 72;
				}

				ch[x] = (char) (ch[x] ^ keychar);
				++x;
			}

			// Interning makes each decoded key share the canonical String instance.
			arr[n] = (new String(ch)).intern();
		}

		strings = arr;
	}
}
