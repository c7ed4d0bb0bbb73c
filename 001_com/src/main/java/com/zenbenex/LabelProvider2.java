package com.zenbenex;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The options page of the levels (ModifierFlags) of labelled options (LabeledTreeNode, each with its settings key):
 * a tree table (TreeSource) of the options under their group (OptionsTreeNode, which reads them from the settings),
 * each with its level, chosen in a combo box. While the list is open, the level under the pointer goes to the
 * selected option and into the settings at once (ComboPopupListener3, SelectionSync); a level chosen updates the page
 * (ItemChangeListener). The group rows are bold (ProviderTreeCellRenderer). Selecting an option's row names its help
 * topic and puts the sample of its key into the preview (RowSelectionListener). The trigger box enables the second
 * box, and the first while the second is off (CheckBoxEnabler2).
 */
class LabelProvider2 extends AbstractEditorPanel {

	/** The page's title and the group's name; hidden strings. */
	private static final String[] strings = { "", "" };

	private final JCheckBox trigger = new JCheckBox();
	private final JCheckBox first = new JCheckBox();
	private final JCheckBox second = new JCheckBox();
	private final TreeSource view;

	LabelProvider2(MainFrame owner) {
		super(owner);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		OptionsTreeNode group = new OptionsTreeNode(new ToolbarActions(this), strings[1]);
		DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
		group.populateNode(groupNode);
		root.add(groupNode);
		view = new TreeSource(new LevelModel(root));
		view.getTree().setRootVisible(false);
		view.getTree().setShowsRootHandles(true);
		view.getTree().expandRow(0);
		view.getTree().setCellRenderer(new ProviderTreeCellRenderer(this));
		JComboBox levels = new JComboBox(new ModifierFlags[] { ModifierFlags.DEFAULT, ModifierFlags.BIT_2_FLAG,
				ModifierFlags.BIT_4_FLAG, ModifierFlags.BIT_8_FLAG, ModifierFlags.BIT_16_FLAG, ModifierFlags.BIT_32_FLAG,
				ModifierFlags.BIT_64_FLAG });
		levels.addPopupMenuListener(new ComboPopupListener3(this, levels));
		levels.addItemListener(new ItemChangeListener(this));
		view.setDefaultEditor(ModifierFlags.class, new DefaultCellEditor(levels));
		view.getSelectionModel().addListSelectionListener(new RowSelectionListener(this, view));
		CheckBoxEnabler2 enabler = new CheckBoxEnabler2(this);
		trigger.addActionListener(enabler);
		second.addActionListener(enabler);
		enabler.actionPerformed(new java.awt.event.ActionEvent(trigger, 0, null));
		JPanel boxes = new JPanel();
		boxes.setLayout(new BoxLayout(boxes, BoxLayout.Y_AXIS));
		boxes.add(trigger);
		boxes.add(first);
		boxes.add(second);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(ComponentFactory.createScrollPane(view), BorderLayout.CENTER);
		add(boxes, BorderLayout.SOUTH);
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	/** Puts each option's level into the settings. */
	@Override
	public void save() {
		Enumeration nodes = ((DefaultMutableTreeNode) view.getTree().getModel().getRoot()).preorderEnumeration();
		while (nodes.hasMoreElements()) {
			Object node = nodes.nextElement();
			if (node instanceof LabeledTreeNode) {
				select(this, (LabeledTreeNode) node);
			}
		}
	}

	/** Applies the page: its levels go into the settings and the preview is formatted again. */
	void update() {
		apply();
	}

	/** Shows the levels as they are now and formats the preview again. */
	void refresh() {
		view.repaint();
		MainFrame.controllerOf(owner).refresh();
	}

	/** An option of the page: its label, its settings key and its level. */
	static LabeledTreeNode createNode(LabelProvider2 page, String label, InternedString key, ModifierFlags level) {
		return new LabeledTreeNode(label, key, level);
	}

	/** Puts the option's level into the settings, if it has one (the open list clears it as a level is chosen). */
	static void select(LabelProvider2 page, LabeledTreeNode node) {
		if (node.getUserObject() != null) {
			page.settings.put(node.getItem(), ((ModifierFlags) node.getUserObject()).value());
		}
	}

	/** Puts the sample of the selected option's key into the preview and formats it. */
	static void handleSelection(LabelProvider2 page, TreePath path) {
		Controller preview = MainFrame.controllerOf(page.owner);
		preview.setSelected(((LabeledTreeNode) path.getLastPathComponent()).getItem().getName(), page);
		preview.refresh();
	}

	static TreeSource getView(LabelProvider2 page) {
		return page.view;
	}

	static JCheckBox getTriggerComponent(LabelProvider2 page) {
		return page.trigger;
	}

	static JCheckBox getFirstBox(LabelProvider2 page) {
		return page.first;
	}

	static JCheckBox getSecondBox(LabelProvider2 page) {
		return page.second;
	}

	static boolean isFirstEnabled(LabelProvider2 page) {
		return page.trigger.isSelected() && !page.second.isSelected();
	}

	static boolean isSecondEnabled(LabelProvider2 page) {
		return page.trigger.isSelected();
	}

	/** The page's tree table data: the options with their levels, which the second column edits. */
	private final class LevelModel extends CheckableTreeModel {

		LevelModel(DefaultMutableTreeNode root) {
			super(root);
		}

		@Override
		public Class getColumnClass(int column) {
			return column == 0 ? TreeTableDataModel.class : ModifierFlags.class;
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return null;
		}

		@Override
		public Object getValueAt(Object node, int column) {
			return node instanceof LabeledTreeNode ? ((LabeledTreeNode) node).getUserObject() : null;
		}

		@Override
		public boolean isCellEditable(Object node, int column) {
			return column == 1 && node instanceof LabeledTreeNode;
		}

		@Override
		public void setValueAt(Object value, Object node, int column) {
			((LabeledTreeNode) node).setUserObject(value);
			select(LabelProvider2.this, (LabeledTreeNode) node);
		}
	}
}
