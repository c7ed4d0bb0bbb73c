package com.zenbenex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What the record browser does with its records: keeps the settings in effect as a new record, opens a record
 * (its settings take effect), removes records.
 */
class TreeSelector {
	final Model model;

	TreeSelector(Model model) {
		this.model = model;
	}

	/** Keeps the settings in effect in the store as a new record, under the category unless it is null. */
	Item createItem(String name, String description, String category) throws IOException {
		Item item = new Item(name, description, category, App.getInstance().getItemSink().toMap());
		model.add(item);
		return item;
	}

	/** Opens the record: its settings take effect (they are kept with the program's, when its window closes). */
	Item select(Item item) throws IOException {
		ItemSink settings = App.getInstance().getItemSink();
		for (Iterator i = item.getValues().entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			settings.put(new InternedString((String) entry.getKey()), (String) entry.getValue());
		}
		return item;
	}

	/** Removes the records (folders among them are passed over); returns how many there were. */
	Integer select(Collection items) throws IOException {
		int removed = 0;
		for (Iterator i = items.iterator(); i.hasNext();) {
			Item item = (Item) i.next();
			if (!item.isFolder()) {
				model.remove(item);
				removed++;
			}
		}
		return Integer.valueOf(removed);
	}

	/** The settings values of the named record, one "key=value" line each. */
	List valuesFor(String name) {
		List values = new ArrayList();
		Object node = model.nodeOf(name);
		if (node != null) {
			Map settings = ((Item) model.getValueAt(node, 0)).getValues();
			for (Iterator i = settings.entrySet().iterator(); i.hasNext();) {
				values.add(String.valueOf(i.next()));
			}
		}
		return values;
	}
}
