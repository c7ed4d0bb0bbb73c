package com.zenbenex;

/**
 * The Java runtime the program runs on, as shown in window titles.
 */
final class RuntimeInfo {

	private RuntimeInfo() {
	}

	static String getName() {
		return System.getProperty("java.vm.name");
	}

	static String getVersion() {
		return System.getProperty("java.version");
	}
}
