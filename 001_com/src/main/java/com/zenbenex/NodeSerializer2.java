/*
 * Converts an Entry to and from a pipe-separated text record encoded with the class's charset.
 * serialize writes a kind digit, a '|' and the entry name, then one comma-separated
 * label,count,flag,flag,flag group for the entry itself or for each of its items. deserialize
 * splits the text on '|' and passes the groups to parseEntry, which builds the Entry from the
 * whole record and adds later groups as children. The static block sets the charset before it
 * creates the shared INSTANCE.
 */
package com.zenbenex;

import java.io.IOException;

class NodeSerializer2 implements Serializer2 {
	private static final String charset;
	private static final long serialVersionUID = 3572336525982984069L;
	public static final Serializer2 INSTANCE;

	private NodeSerializer2() {
	}

	static {
		// Each character is unmasked by XORing it with one of five values chosen by its index
		// modulo 5.
		char[] b6;
		b6 = "".toCharArray();
		for (int i = 0; i < b6.length; i++)
			b6[i] = (char) (b6[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 24 : 107 : 51
					: 15 : 116));

		charset = (new String(b6)).intern();
		INSTANCE = new NodeSerializer2();
	}

	@Override
	public Object deserialize(byte[] data) throws IOException {
		String s1 = new String(data, charset);

		Entry entry;
		// Text starting with this prefix is parsed as a single record, and no child groups are
		// read.
		if (s1.startsWith(""))
			return parseEntry(null, s1);

		// The search starts at index 2 to skip the kind digit and its '|', so j lands just past
		// the '|' that ends the name.
		int j = s1.indexOf('|', 2) + 1;

		entry = parseEntry(null, s1);

		int i;
		// Each pass adds the group between j and the next '|' as a child of entry. The last group
		// has no trailing '|', so it is parsed after the loop ends.
		for (; (i = s1.indexOf('|', j)) > -1; j = i + 1) {
			String s2 = s1.substring(j, i);

			parseEntry(entry, s2);
		}

		parseEntry(entry, s1.substring(j));

		return entry;
	}

	@Override
	public byte[] serialize(Object value) throws IOException {
		Entry entry = (Entry) value;

		StringBuffer stringbuffer;
		// A non-empty entry is written with kind 1 and one group per item, e.g. name n with one
		// item a, count 3 and no flags set gives 1|n|a,3,1,1,1. An empty entry is written with
		// kind 0 and one group from its own fields.
		if (!entry.isEmpty()) {
			stringbuffer = new StringBuffer(200);
			stringbuffer.append(1);
			stringbuffer.append('|');
			stringbuffer.append(entry.getName());
			ListItem aentry[] = entry.getItems();

			for (int i = 0; i < aentry.length; i++) {
				stringbuffer.append('|');
				stringbuffer.append(aentry[i].getLabel());
				stringbuffer.append(',');
				stringbuffer.append(aentry[i].getCount());
				stringbuffer.append(',');
				stringbuffer.append(aentry[i].isHidden() ? 0 : 1);
				stringbuffer.append(',');
				stringbuffer.append(aentry[i].isReadOnly() ? 0 : 1);
				stringbuffer.append(',');
				stringbuffer.append(aentry[i].isLocked() ? 0 : 1);
			}

		} else {
			stringbuffer = new StringBuffer(100);
			stringbuffer.append(0);
			stringbuffer.append('|');
			stringbuffer.append(entry.getName());
			stringbuffer.append('|');
			stringbuffer.append(entry.getLabel());
			stringbuffer.append(',');
			stringbuffer.append(entry.getCount());
			stringbuffer.append(',');
			stringbuffer.append(entry.isHidden() ? 0 : 1);
			stringbuffer.append(',');
			stringbuffer.append(entry.isReadOnly() ? 0 : 1);
			stringbuffer.append(',');
			stringbuffer.append(entry.isLocked() ? 0 : 1);
		}

		return stringbuffer.toString().getBytes(charset);
	}

	/**
	 * Returns true only for text equal to this constant, and false for any other text.
	 */
	private static boolean parseFlag(String state) {
		return "".equals(state);
	}

	/**
	 * With no parent, state is a whole record: the name lies between index 2 and the next '|', and
	 * the first group follows it. With a parent, state is one group that starts with its label.
	 * The count and the three flags are found by successive comma searches. A missing comma makes
	 * indexOf return -1, and then substring throws. A count that is not a number makes parseInt
	 * throw NumberFormatException.
	 */
	private static Entry parseEntry(Entry parentEntry, String state) {
		String s = null;
		int i1 = 0;
		int i;
		if (parentEntry != null)
			i = state.indexOf(',');
		else {
			i1 = state.indexOf('|', 2);
			s = state.substring(2, i1);
			int j = i1 + 1;
			i = state.indexOf(',', j);
			i1 = j;
		}
		String s1 = state.substring(i1, i);
		int j1 = i + 1;
		int k = state.indexOf(',', j1);
		int l = Integer.parseInt(state.substring(j1, k));
		j1 = k + 1;
		int i2 = state.indexOf(',', j1);
		boolean flag = parseFlag(state.substring(j1, i2));
		j1 = i2 + 1;
		int l1 = state.indexOf(',', j1);
		boolean flag1 = parseFlag(state.substring(j1, l1));
		j1 = l1 + 1;
		boolean flag2 = parseFlag(state.substring(j1));
		// A child group is added to the parent and the parent is returned. A root record instead
		// creates and returns a new Entry.
		if (parentEntry != null) {
			parentEntry.addChild(s1, l, flag, flag1, flag2);
		} else
			parentEntry = new Entry(s, s1, l, flag, flag1, flag2);

		return parentEntry;
	}
}
