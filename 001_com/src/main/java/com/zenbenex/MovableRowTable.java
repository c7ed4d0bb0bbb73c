package com.zenbenex;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The table of a {@link ClickHandler} page, a row a kind, with the button that opens the selected kind's editor
 * (EditorOpenTask). Tooltips over the table stay longer (TooltipDelayHandler).
 */
class MovableRowTable extends JPanel {
	final JTable table;
	final ClickHandler handler;

	MovableRowTable(ClickHandler handler, TableModel model) {
		super(new BorderLayout());
		this.handler = handler;
		table = new StripedTable(model);
		table.addMouseListener(new TooltipDelayHandler(handler));
		add(ComponentFactory.createScrollPane(table), BorderLayout.CENTER);
		add(new JButton(new EditorOpenTask(this)), BorderLayout.EAST);
	}
}
