/*
 * Accumulates newline-joined lines under a fixed key, ordered by that key; only lines added after
 * construction set the dirty flag.
 */
package com.zenbenex;

class KeyedText implements Comparable<KeyedText> {
	public KeyedText(String name, String initLine){
		key = name;
		text.append(initLine);
	}
	
	public void addLine(String line){
		text.append('\n');
		text.append(line);
		dirty = true;
	}
	
	final String key;
	StringBuilder text = new StringBuilder(200);
	boolean dirty;
	
	public int compareTo(KeyedText o) {
		return key.compareTo(o.key);
	}
}
