package app.core;

import java.util.Map;

/**
 * A node with a target (name) and data given either as a map or as a string.
 */
public class Entity implements Visitor2 {
	protected String name;
	protected Map mapping;
	protected String store;

	public void setMapping(Map mapping) {
		this.mapping = mapping;
	}

	public void setStore(String store) {
		this.store = store;
	}
}
