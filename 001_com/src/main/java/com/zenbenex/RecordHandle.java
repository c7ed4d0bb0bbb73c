/*
 * Reads and writes two int words in an eight-byte slot of a PackedBytes store, at the slot's
 * offset plus 0 and plus 4. The handle keeps only the store and the offset, so every read and
 * write goes straight to the store. toString shows the store version, the offset, the second word
 * and the first word, with labels from the strings table.
 */
package com.zenbenex;

class RecordHandle
{
	private static final String[] strings;
	static final int SLOT_SIZE = 8;
	private static final short FIRST_OFFSET = 0;
	private static final short SECOND_OFFSET = 4;

	private PackedBytes store;
	private short offset;

	RecordHandle(PackedBytes store, short offset)
	{
		this.store = store;
		this.offset = offset;
		// 8184 is the highest accepted offset, and a slot there spans bytes 8184 to 8191. A larger
		// offset raises an Error that names the store version and the offset.
		if (offset > 8184)
		{
			throw new Error(strings[3] + store.getVersion() + "" +
					offset + "");
		}
	}

	@Override
	public String toString()
	{
		return (strings[1] + store.getVersion() + "" +
			offset + strings[2] + readSecond() + strings[0] +
			readFirst() + "");
	}

	int readSecond()
	{
		return store.readInt(offset + SECOND_OFFSET);
	}

	int readFirst()
	{
		return store.readInt(offset + FIRST_OFFSET);
	}

	void writeSecond(int word)
	{
		store.writeInt(offset + SECOND_OFFSET, word);
	}

	void writeFirst(int word)
	{
		store.writeInt(offset + FIRST_OFFSET, word);
	}

	static
	{
		String[] table = new String[4];
		int index = 0;
		String encoded = "";
		// The default case fills slot 0, states 0 and 1 fill slots 1 and 2, and state 2 fills slot
		// 3 and assigns the table to strings.
		int state = -1;
		F: while (true)
		{
			int step = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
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
							key = '%';
							break;
						case 1:
							key = '\024';
							break;
						case 2:
							key = '\003';
							break;
						case 3:
							key = '<';
							break;
						default:
							key = 'H';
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
							continue F;
						case 1:
							table[index] = value;
							index = 3;
							encoded = "";
							state = 2;
							continue F;
						case 2:
							table[index] = value;
							strings = table;
							break F;
						default:
							table[index] = value;
							index = 1;
							encoded = "";
							state = 0;
							continue F;
					}
				}
				checkDone = false;
			}
		}
	}
}
