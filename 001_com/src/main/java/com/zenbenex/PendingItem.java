package com.zenbenex;

/**
 * An obfuscator's flag (static, left at false), and an item that waits to be placed on the node of its line
 * (PendingEventFilter): its place (major: the line) and its state, 5 where it stands in the comments before the node.
 */
public class PendingItem {
	public static boolean bypass;

	private final Version version;
	int state;

	PendingItem(Version version) {
		this.version = version;
	}

	Version getVersion() {
		return version;
	}

	void setState(int state) {
		this.state = state;
	}
}
