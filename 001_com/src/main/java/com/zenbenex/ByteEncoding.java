/*
 * Converts strings and signed integers to and from byte arrays. Integers are written big-endian
 * with the sign bit flipped first, so the arrays compare in numeric order when their bytes are
 * read as unsigned: -1 becomes 7F FF FF FF and 5 becomes 80 00 00 05. The bytesTo methods undo the
 * flip after readInt reassembles the words. The string methods share one charset name from the
 * strings table, which the static block fills when the class is loaded.
 */
package com.zenbenex;

import java.io.UnsupportedEncodingException;

public class ByteEncoding
{
	private static final String[] strings;
	public static byte[] stringToBytes(String value)
	{
		try
		{
			return value.getBytes(strings[0]);
		}
		catch (UnsupportedEncodingException ex)
		{
			// An unsupported charset name becomes an Error carrying strings[1], after the stack
			// trace is printed.
			ex.printStackTrace();
			throw new Error(strings[1]);
		}
	}
	public static byte[] byteToBytes(byte value)
	{
		// Byte 5 gives 5 ^ 128 = 133, stored as 0x85.
		byte[] bytes = new byte[] { (byte) (value ^ 1L << 7) };
		return bytes;
	}




	public static byte[] shortToBytes(short value)
	{
		// The compound assignment casts back to short: 5 becomes 0x8005, written as 80 05.
		value ^= 1L << 15;
		byte[] value_bytes = new byte[2];
		writeShort(value_bytes, 0, value);
		return value_bytes;
	}

	public static byte[] intToBytes(int value)
	{
		value ^= 1L << 31;
		byte[] value_bytes = new byte[4];
		writeInt(value_bytes, 0, value);
		return value_bytes;
	}

	public static byte[] longToBytes(long value)
	{
		value ^= 1L << 63;
		byte[] value_bytes = new byte[8];
		writeLong(value_bytes, 0, value);
		return value_bytes;
	}

	public static int bytesToInt(byte[] b)
	{
		return readInt(b, 0) ^ 1 << 31;
	}

	public static long bytesToLong(byte[] b)
	{
		// The low word is masked to 32 bits so its sign does not spill into the high word. Because
		// + binds tighter than ^, the sign bit is flipped back only after the two halves are
		// joined.
		return ((long) readInt(b, 0) << 32) + ((long) readInt(b, 4) & 0xFFFFFFFFL)
			^ 1L << 63;
	}

	public static String bytesToString(byte[] b)
	{
		try
		{
			return new String(b, strings[0]);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw new Error(strings[1]);
		}
	}

	public static void main(String[] args)
	{
		// Round-trips sample ints and longs and prints each decoded value after a label from the
		// table; each printed value equals its input.
		int counter = RuntimeFlags.counter;
		byte[] u = ByteEncoding.intToBytes(5);
		System.out.println(strings[7] + ByteEncoding.bytesToInt(u));
		u = ByteEncoding.intToBytes(-1);
		System.out.println(strings[6] + ByteEncoding.bytesToInt(u));
		u = ByteEncoding.intToBytes(22111000);
		System.out.println(strings[3] + ByteEncoding.bytesToInt(u));
		u = ByteEncoding.longToBytes(5);
		System.out.println(strings[4] + ByteEncoding.bytesToLong(u));
		u = ByteEncoding.longToBytes(-1);
		System.out.println(strings[2] + ByteEncoding.bytesToLong(u));
		u = ByteEncoding.longToBytes(1112223334445556667L);
		System.out.println(strings[5] + ByteEncoding.bytesToLong(u));
		// Config.counter is bumped only when RuntimeFlags.counter was nonzero on entry.
		if (counter != 0)
		{
			Config.counter++;
		}
	}
	/**
	 * Writes the low 16 bits big-endian; the byte casts drop the higher bits of value.
	 */
	static final void writeShort(byte[] buffer, int offset, int value)
	{
		buffer[offset++] = (byte) (value >> 8);
		buffer[offset++] = (byte) value;
	}
	static final void writeInt(byte[] buffer, int offset, int value)
	{
		buffer[offset++] = (byte) (value >> 24);
		buffer[offset++] = (byte) (value >> 16);
		buffer[offset++] = (byte) (value >> 8);
		buffer[offset++] = (byte) (value >> 0);
	}
	static final void writeLong(byte[] buffer, int offset, long value)
	{
		writeInt(buffer, 0, (int) (value >> 32));
		writeInt(buffer, 4, (int) (value >> 0));
	}
	static int readInt(byte[] data, int offset)
	{
		int counter = RuntimeFlags.counter;
		// The top byte needs no mask because shifting by 24 pushes its sign extension out. The
		// lower three are masked so that negative bytes do not set the upper bits.
		int value =
			(data[offset] << 24)
				| (data[offset + 1] << 16) & 0xff0000
				| (data[offset + 2] << 8) & 0xff00
				| (data[offset + 3] << 0) & 0xff;
		// When Config.counter is nonzero, the shared RuntimeFlags.counter advances by one per
		// call.
		if (Config.counter != 0)
		{
			counter++;
			RuntimeFlags.counter = counter;
		}
		return value;
	}

	static
	{
		String[] table = new String[8];
		int index = 0;
		String encoded = "";
		// State -1 sends the first finished entry through the default case into slot 0. States 0
		// to 5 fill slots 1 to 6, and state 6 fills slot 7 and assigns the table to strings.
		int state = -1;
		L: while (true)
		{
			int step = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			// A one-character entry is transformed before the end check, while longer or empty
			// entries check first. In both cases every character is XOR-ed exactly once.
			boolean checkDone = length != 1;
			while (true)
			{
				if (!checkDone)
				{
					// undo the XOR with a five-value key, one character per pass
					int key;
					switch (pos % 5)
					{
						case 0:
							key = 92;
							break;
						case 1:
							key = 22;
							break;
						case 2:
							key = 121;
							break;
						case 3:
							key = 99;
							break;
						default:
							key = 120;
							break;
					}
					chars[pos] = (char) (chars[pos] ^ key);
					pos++;
					checkDone = true;
					continue;
				}
				if (length <= pos)
				{
					String value = new String(chars).intern();
					switch (step)
					{
						case 0:
							table[index] = value;
							index = 2;
							encoded = "";
							state = 1;
							continue L;
						case 1:
							table[index] = value;
							index = 3;
							encoded = "";
							state = 2;
							continue L;
						case 2:
							table[index] = value;
							index = 4;
							encoded = "";
							state = 3;
							continue L;
						case 3:
							table[index] = value;
							index = 5;
							encoded = "";
							state = 4;
							continue L;
						case 4:
							table[index] = value;
							index = 6;
							encoded = "";
							state = 5;
							continue L;
						case 5:
							table[index] = value;
							index = 7;
							encoded = "";
							state = 6;
							continue L;
						case 6:
							table[index] = value;
							strings = table;
							break L;
						default:
							table[index] = value;
							index = 1;
							encoded = "";
							state = 0;
							continue L;
					}
				}
				checkDone = false;
			}
		}
	}
}
