package com.zenbenex;

/**
 * The value column of a {@link Catalog}'s table, which its edit button changes (TableRowEditTask).
 */
class ActionColumn {
	final Catalog editor;

	ActionColumn(Catalog editor) {
		this.editor = editor;
	}
}
