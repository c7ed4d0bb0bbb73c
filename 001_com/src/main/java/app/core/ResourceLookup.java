/*
 * Resolves a name to an Identifier for callers that look resources up.
 */
package app.core;

public interface ResourceLookup {

	Identifier lookup(String name);
	
}
