package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

/**
 * A table of items with an action on the selected ones. Column i shows property i of each item (see
 * {@link PropertyAccessor}); the first column takes the width that the others leave. The action runs, under the busy
 * cursor, from the action button, the table's context menu or a double click on a row, and is enabled while rows are
 * selected. Cell editing is set per column on {@link #getColumns()}.
 * @param <T> the item type
 */
public abstract class SaveTarget<T> extends Composite implements Listener
{
	public static int flag;
	public static int count;

	private final TableViewer viewer;

	private final List<TableViewerColumn> columns = new ArrayList<TableViewerColumn>();

	private final List<T> items;

	private final ColumnResizer resizer;

	Button actionButton;

	private final RunAction run;

	/**
	 * @param items the rows
	 * @param action the text of the action button
	 * @param titles the column titles
	 */
	public SaveTarget(Composite parent, List<T> items, String action, String... titles)
	{
		super(parent, SWT.NONE);
		this.items = items;
		setLayout(new GridLayout(1, false));
		viewer = new TableViewer(this, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setColumnProperties(titles);
		for (int i = 0; i < titles.length; i++)
		{
			TableViewerColumn column = new TableViewerColumn(viewer, SWT.LEFT);
			column.getColumn().setText(titles[i]);
			column.setLabelProvider(new ColumnTextProvider(i));
			columns.add(column);
		}
		viewer.setInput(items);
		viewer.addSelectionChangedListener(new SelectionChangeHandler(this));
		viewer.getTable().addMouseListener(new DoubleClickHandler(this));
		viewer.getTable().addListener(SWT.Resize, this);
		run = new RunAction(this);
		run.setText(action);
		run.setEnabled(false);
		MenuManager menu = new MenuManager();
		menu.add(run);
		viewer.getTable().setMenu(menu.createContextMenu(viewer.getTable()));
		actionButton = SwtUtil.createButton(this, action);
		actionButton.setEnabled(false);
		actionButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				execute();
			}
		});
		resizer = new ColumnWidthManager(this);
	}

	/**
	 * The action, on the rows of {@link #getViewer()}'s selection.
	 */
	protected abstract void process() throws Exception;

	public void execute()
	{
		new WorkerTask(this, true).runWithBusyIndicator(getDisplay());
	}

	/**
	 * Runs the action at once (for a double click, which already shows the busy cursor).
	 */
	void stop() throws Exception
	{
		process();
	}

	public TableViewer getViewer()
	{
		return viewer;
	}

	public Table getTable()
	{
		return viewer.getTable();
	}

	public Control getControl()
	{
		return viewer.getControl();
	}

	public List<T> getItems()
	{
		return items;
	}

	public List<TableViewerColumn> getColumns()
	{
		return columns;
	}

	/**
	 * Fits the columns to the table's width.
	 */
	public void handleEvent(Event event)
	{
		resizer.resizeColumns(getTable().getClientArea().width, columns);
	}

	static void onSelectionChanged(SaveTarget<?> target)
	{
		boolean selected = !target.viewer.getSelection().isEmpty();
		target.actionButton.setEnabled(selected);
		target.run.setEnabled(selected);
	}
}
