package com.zenbenex;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The tree of the record browser over a record store: the records (Items) that the store keeps under their names,
 * each under the folder of its category (a record without one under the root), in the order of the names. It is
 * the data of the browser's tree table: one column, the record.
 */
class Model extends CheckableTreeModel {
	/** the name under which the store keeps the map of the records */
	private static final String RECORDS = "records";

	private Store store;
	private ObjectStore records;

	Model(Store store) throws IOException {
		super(new DefaultMutableTreeNode());
		open(store);
	}

	/** Shows the records of the store. */
	void open(Store store) throws IOException {
		long id = store.getLong(RECORDS);
		if (id == 0) {
			id = store.hashOf(new BackingStore((byte) 0));
			store.putLong(RECORDS, id);
			store.commit();
		}
		this.store = store;
		records = ObjectStore.openAt(store, id);
		Map sorted = new TreeMap();
		ValueProvider names = records.keys();
		for (Object name = names.get(); name != null; name = names.get()) {
			sorted.put(name, records.lookup(name));
		}
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		setRoot(root);
		for (Iterator i = sorted.values().iterator(); i.hasNext();) {
			insert((Item) i.next(), false);
		}
		reload();
	}

	/** Keeps the record in the store and shows it. */
	DefaultMutableTreeNode add(Item item) throws IOException {
		records.put(item.getName(), item);
		store.commit();
		DefaultMutableTreeNode[] node = new DefaultMutableTreeNode[1];
		onEventThread(() -> node[0] = insert(item, true));
		return node[0];
	}

	/** Drops the record from the store and the tree; a folder left empty goes with it. */
	void remove(Item item) throws IOException {
		records.remove(item.getName());
		store.commit();
		onEventThread(() -> {
			DefaultMutableTreeNode node = nodeOf(item.getName());
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
			removeNodeFromParent(node);
			if (parent.getChildCount() == 0 && parent != getRoot()) {
				removeNodeFromParent(parent);
			}
		});
	}

	/** Changes the tree on the event thread, where the table shows it, and waits for the change. */
	private static void onEventThread(Runnable change) throws IOException {
		try {
			GuiThreads.invokeAndWait(change);
		} catch (InterruptedException | InvocationTargetException e) {
			throw new IOException(e);
		}
	}

	/** The index of the named record among the records, or -1 for none. */
	int indexOf(String name) {
		return names(false).indexOf(name);
	}

	/** Whether the node's record holds the settings in effect. */
	boolean isLockedNode(DefaultMutableTreeNode node) {
		Item item = (Item) node.getUserObject();
		return item != null && item.matches();
	}

	/** The node of the named record, or null. */
	DefaultMutableTreeNode nodeOf(String name) {
		for (Enumeration e = ((DefaultMutableTreeNode) getRoot()).preorderEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			Item item = (Item) node.getUserObject();
			if (item != null && !item.isFolder() && item.getName().equals(name)) {
				return node;
			}
		}
		return null;
	}

	/** The names of the folders, or of the records (with their folders' left out). */
	List names(boolean folders) {
		List names = new ArrayList();
		for (Enumeration e = ((DefaultMutableTreeNode) getRoot()).preorderEnumeration(); e.hasMoreElements();) {
			Item item = (Item) ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if (item != null && item.isFolder() == folders) {
				names.add(item.getName());
			}
		}
		return names;
	}

	/** Puts the record in the tree, under its folder, in the order of the names. */
	private DefaultMutableTreeNode insert(Item item, boolean notify) {
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) getRoot();
		if (item.getCategory() != null) {
			DefaultMutableTreeNode folder = null;
			for (int i = 0; i < parent.getChildCount() && folder == null; i++) {
				Item child = (Item) ((DefaultMutableTreeNode) parent.getChildAt(i)).getUserObject();
				folder = child.isFolder() && child.getName().equals(item.getCategory())
						? (DefaultMutableTreeNode) parent.getChildAt(i) : null;
			}
			if (folder == null) {
				folder = new DefaultMutableTreeNode(new Item(item.getCategory(), "", null, null));
				insert(folder, parent, notify);
			}
			parent = folder;
		}
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
		insert(node, parent, notify);
		return node;
	}

	private void insert(DefaultMutableTreeNode node, DefaultMutableTreeNode parent, boolean notify) {
		int index = 0;
		while (index < parent.getChildCount()
				&& ((DefaultMutableTreeNode) parent.getChildAt(index)).getUserObject().toString().compareTo(node.getUserObject().toString()) < 0) {
			index++;
		}
		if (notify) {
			insertNodeInto(node, parent, index);
		} else {
			parent.insert(node, index);
		}
	}

	@Override
	public Class getColumnClass(int column) {
		return TreeTableDataModel.class;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return null;
	}

	@Override
	public Object getValueAt(Object node, int column) {
		return ((DefaultMutableTreeNode) node).getUserObject();
	}

	/** Editable, so that a press on the tree column goes to the tree (TreeCellEditor), which edits nothing. */
	@Override
	public boolean isCellEditable(Object node, int column) {
		return true;
	}

	@Override
	public void setValueAt(Object value, Object node, int column) {
	}
}
