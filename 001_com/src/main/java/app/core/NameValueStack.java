package app.core;

import java.util.Stack;

/**
 * Holds names and their values in two parallel stacks.
 */
class NameValueStack {
	private Stack names;
	private Stack values;

	private static final String label;
	
	public NameValueStack() {
		this.names = new Stack();
		this.values = new Stack();
	}

	public void push(Namespace ns) {
		names.push(ns.getName());
		values.push(ns.getValue());
	}

	public String pop() {
		String o = (String)names.pop(); values.pop();
		return o;
	}

	/**
	 * Returns the number of elements in this stack.
	 */
	public int size() {
		return names.size();
	}

	/**
	 * Searches this stack for an element and returns the value.
	 */
	public String find(String name) {
		int idx = names.lastIndexOf(name);
		if (idx == -1) return null;
		else {
			return (String)values.elementAt(idx);
		}
	}

	/**
	 * Returns the stack size followed by each name and value pair.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		String property = System.getProperty(strings[0]);

		buffer.append(strings[1] + names.size() + property);
		for (int i = 0; i < names.size(); i++) {
			buffer.append(names.elementAt(i) + "" + values.elementAt(i) + property);
		}
		return buffer.toString();
	}
	
	static private final String[] strings;

	static {
		label = decode("");
		strings = new String[] {
			decode(""),
			decode("")
		};
	}

	// Strings are stored XOR-ed with a repeating five-value key
	static private String decode(String text) {
		char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 80; break;
				case 1: key = 39; break;
				case 2: key = 9; break;
				case 3: key = 89; break;
				default: key = 89; break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}
}
