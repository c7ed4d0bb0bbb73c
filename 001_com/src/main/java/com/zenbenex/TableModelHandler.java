package com.zenbenex;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An options page of the tree items' modes (TreeItem, ConnectionMode): a tree table of the items under their root
 * item, each with its mode, chosen in a combo box (HandlerTreeModel: the root's mode goes to the items that had
 * the root's), and check boxes: the toggle enables the input box, and the output box while the input box is off;
 * the dependent box is enabled while the toggle is off. Each item's mode goes to the program's settings under the
 * item's key ({@link #refresh()}). While a mode list is open, the mode under the pointer goes to the selected item
 * and the table shows it at once, but the settings wait until the list closes.
 */
class TableModelHandler extends JPanel {
	private final JCheckBox toggle = ComponentFactory.createCheckBox("", false, null);
	private final JCheckBox input = ComponentFactory.createCheckBox("", false, null);
	private final JCheckBox output = ComponentFactory.createCheckBox("", false, null);
	private final JCheckBox dependent = ComponentFactory.createCheckBox("", false, null);
	private final ComboEditorPreparer tree;
	private boolean updatesEnabled = true;

	/** @param root the root node; it and its children hold TreeItems */
	TableModelHandler(DefaultMutableTreeNode root) {
		super(new BorderLayout());
		tree = new ComboEditorPreparer(this, new HandlerTreeModel(this, root));
		tree.setDefaultEditor(ConnectionMode.class, new DefaultCellEditor(new JComboBox(new ConnectionMode[] {
				ConnectionMode.PRIMARY_MODE, ConnectionMode.SECONDARY_MODE, ConnectionMode.THIRD_MODE,
				ConnectionMode.FOURTH_MODE })));
		tree.getModel().addTableModelListener(new TableModelRefresher(this));
		toggle.addActionListener(new CheckBoxEnableListener(this));
		toggle.addActionListener(new CheckBoxEnabler(this));
		input.addActionListener(new CheckBoxEnableListener(this));
		input.setEnabled(false);
		output.setEnabled(false);
		JPanel boxes = new JPanel();
		boxes.setLayout(new BoxLayout(boxes, BoxLayout.Y_AXIS));
		boxes.add(toggle);
		boxes.add(input);
		boxes.add(output);
		boxes.add(dependent);
		add(ComponentFactory.createScrollPane(tree), BorderLayout.CENTER);
		add(boxes, BorderLayout.SOUTH);
	}

	/** Puts each item's mode in the program's settings, under the item's key; not while updates are held back. */
	void refresh() {
		if (!updatesEnabled) {
			return;
		}
		ItemSink settings = App.getInstance().getItemSink();
		Enumeration nodes = ((DefaultMutableTreeNode) tree.getTree().getModel().getRoot()).preorderEnumeration();
		while (nodes.hasMoreElements()) {
			TreeItem item = (TreeItem) ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
			settings.put(item.getPayload(), item.getHandler().value());
		}
	}

	/** Shows the selected item's mode (and its children's) as they are now. */
	void refreshSelection() {
		tree.repaint();
	}

	void setUpdatesEnabled(boolean enabled) {
		updatesEnabled = enabled;
	}

	/** Puts the modes chosen while the list was open in the settings. */
	void applySelection() {
		refresh();
	}

	static JCheckBox getToggle(TableModelHandler handler) {
		return handler.toggle;
	}

	static JCheckBox getInput(TableModelHandler handler) {
		return handler.input;
	}

	static JCheckBox getOutput(TableModelHandler handler) {
		return handler.output;
	}

	static JCheckBox getDependentBox(TableModelHandler handler) {
		return handler.dependent;
	}

	static TreeSource getTree(TableModelHandler handler) {
		return handler.tree;
	}

	static ComboPopupListener2 popupListenerFor(TableModelHandler handler, JComboBox comboBox) {
		return new ComboPopupListener2(handler, comboBox);
	}
}
