package com.zenbenex;

import java.io.Serializable;
import java.util.Map;

/**
 * A record of the record browser (RecordTreePanel): settings kept in the record store under a name, with a
 * description and a category; or a folder, which stands for a category in the browser's tree and is no record of
 * its own.
 */
class Item implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final String description;
	private final String category;
	private final Map values;
	private final boolean folder;

	/**
	 * @param values the settings, each value under its key's text (ItemSink.toMap); null for a folder
	 */
	Item(String name, String description, String category, Map values) {
		this.name = name;
		this.description = description;
		this.category = category;
		this.values = values;
		this.folder = values == null;
	}

	String getName() {
		return name;
	}

	String getDescription() {
		return description;
	}

	String getCategory() {
		return category;
	}

	Map getValues() {
		return values;
	}

	boolean isFolder() {
		return folder;
	}

	/** A folder is no record: nothing of it is kept, it goes with its last record. */
	boolean isReadOnly() {
		return folder;
	}

	/** Whether the record holds the settings in effect. */
	boolean matches() {
		App app = App.getInstance();
		return !folder && app != null && values.equals(app.getItemSink().toMap());
	}

	@Override
	public String toString() {
		return name;
	}
}
