/*
 * Defines four fixed ConnectionMode constants and resolves a name back to its constant. Each
 * constant is a ColumnKey with an index, a name and a query taken from a decoded string table. The
 * static block decodes the strings first, then builds the constants, then the lookup map. The map
 * needs this order because buildLookup reads the constant fields.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

public class ConnectionMode
	extends ColumnKey
{
	public static final ConnectionMode PRIMARY_MODE;

	public static final ConnectionMode SECONDARY_MODE;

	public static final ConnectionMode FOURTH_MODE;

	public static final ConnectionMode THIRD_MODE;

	private static final Map LOOKUP;

	private static final String[] strings;

	public ConnectionMode(long index, String name, String query)
	{
		super(index, name, query);
	}

	/**
	 * Returns the constant registered under the given name. An unknown name raises
	 * IllegalArgumentException with the name in its message when MessageFormatter.count is zero.
	 */
	public static ConnectionMode fromName(String name)
	{
		int mode = MessageFormatter.count;
		ConnectionMode result = (ConnectionMode) LOOKUP.get(name);
		if (mode != 0 || result != null)
		{
			return result;
		}
		throw new IllegalArgumentException(strings[0] + name + "");
	}

	/**
	 * Each key is the same strings entry that was passed as that constant's name, so every
	 * constant is found under its own name.
	 */
	private static Map buildLookup()
	{
		Map result = new HashMap(5);
		result.put(strings[3], PRIMARY_MODE);
		result.put(strings[4], THIRD_MODE);
		result.put(strings[1], FOURTH_MODE);
		result.put(strings[2], SECONDARY_MODE);
		return result;
	}

	static
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		// Each entry is XOR-decoded with a five-character key.
		for (int k = 0; k < encoded.length; k++)
		{
			char[] c0 = encoded[k].toCharArray();
			int i = 0;
			while (i < c0.length) {
				char c = c0[i];
				switch (i % 5)
				{
					case 0:
					{
						c ^= 'l';
						break;
					}
					case 1:
					{
						c ^= 'J';
						break;
					}
					case 2:
					{
						c ^= 'E';
						break;
					}
					case 3:
					{
						c ^= 'F';
						break;
					}
					default:
					{
						c ^= 'X';
					}
				}
				c0[i] = c;
				i++;
			}
			decoded[k] = new String(c0).intern();
		}
		strings = decoded;
		// Indexes run 1, 2, 4, 3 in declaration order, so THIRD_MODE carries index 3 and
		// FOURTH_MODE carries index 4.
		PRIMARY_MODE = new ConnectionMode(1, strings[3], strings[8]);
		SECONDARY_MODE = new ConnectionMode(2, strings[2], strings[6]);
		FOURTH_MODE = new ConnectionMode(4, strings[1], strings[7]);
		THIRD_MODE = new ConnectionMode(3, strings[4], strings[5]);
		LOOKUP = buildLookup();
	}
}
