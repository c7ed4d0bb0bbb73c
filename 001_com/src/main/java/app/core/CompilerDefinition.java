package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The options a command takes, found by key or by long name, for {@link CompilerLauncher} to read its arguments
 * against.
 */
public class CompilerDefinition {
	private final Map entries = new HashMap();

	public CompilerDefinition add(TableEntry entry) {
		entries.put(entry.getKey(), entry);
		if (entry.getAlternateKey() != null) {
			entries.put(entry.getAlternateKey(), entry);
		}
		return this;
	}

	TableEntry get(String name) {
		return (TableEntry) entries.get(name);
	}
}
