/*
 * Receives notice of list changes: items added singly or in bulk, inserted at a position, updated
 * or removed.
 */
package com.zenbenex;

import java.util.List;

public interface ListChangeListener<T> {

	void onItemAdded(T item);

	void onItemsAdded(List<T> list);

	void onItemInserted(T item, int position);

	void onItemUpdated(T item);

	void onItemsRemoved(List<T> list);

	void onItemRemoved(T item);

}
