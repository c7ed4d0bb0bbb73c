package com.zenbenex;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import app.core.ButtonBar;

/**
 * The record browser's table: the records of the browser's store in a tree table (WrappedTooltipTable over a
 * Model, the root hidden) in a scroll pane, and the bar of its buttons, which the browser places beside it. The bar's primary
 * button removes the selected records, with those of selected folders, once the user agrees (TreeNodeActionTask);
 * it is enabled while a row is selected ({@link #onSelectionChanged}).
 */
class ControllerContext extends JPanel {
	final RecordTreePanel recordPanel;
	private final WrappedTooltipTable table;
	private final ButtonBar buttonBar = new ButtonBar();
	private final JButton primaryButton;

	ControllerContext(RecordTreePanel recordPanel) {
		super(new BorderLayout());
		this.recordPanel = recordPanel;
		try {
			table = new WrappedTooltipTable(this, new Model(RecordTreePanel.optionsOf(recordPanel).getStore()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		table.setTableHeader(null);
		table.getTree().setRootVisible(false);
		table.getTree().setShowsRootHandles(true);
		table.getSelectionModel().addListSelectionListener(new RowSelectionForwarder(this, table));
		primaryButton = ComponentFactory.createButton(new TreeNodeActionTask(this), null);
		primaryButton.setEnabled(false);
		buttonBar.addCentered(primaryButton);
		add(ComponentFactory.createScrollPane(table));
	}

	JTable getTable() {
		return table;
	}

	ButtonBar getButtonBar() {
		return buttonBar;
	}

	JButton getPrimaryButton() {
		return primaryButton;
	}

	/** The table. */
	JComponent getPrimaryComponent() {
		return table;
	}

	/** The primary button. */
	JComponent getSecondaryComponent() {
		return primaryButton;
	}

	@Override
	public boolean requestFocusInWindow() {
		return table.requestFocusInWindow();
	}

	/**
	 * Called when the selection of the table is made.
	 *
	 * @param rowCount the number of the table's rows
	 * @param selectedRow the first selected row, or -1
	 */
	protected void onSelectionChanged(int rowCount, int selectedRow) {
		primaryButton.setEnabled(selectedRow > -1);
	}
}
