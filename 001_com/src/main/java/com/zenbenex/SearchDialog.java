package com.zenbenex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that asks for a search text and checks it while it is typed: each change is checked in the background
 * by {@link #createSummary}, the result is shown in the status line, and OK is enabled only for a text that passes.
 */
public abstract class SearchDialog extends StatusMessageDialog implements ModifyListener {
	public static int state;
	public static int guardFlag;
	public static int branchFlag;

	private Text searchField;

	private volatile String searchText = "";

	protected SearchDialog( Shell shell, String title, int minWidth, String message ) {
		super( shell, title, minWidth, message );
	}

	/**
	 * Checks a search text; runs on a background thread.
	 *
	 * @param text the text entered
	 * @return {@link ResultCode#DEFAULT_RESULT} for a good text, else a code with the message to show
	 */
	protected abstract ResultCode createSummary( Object text ) throws Exception;

	public String getSearchText() {
		return searchText;
	}

	@Override
	protected Composite createInnerArea( Composite parent ) {
		Composite area = super.createInnerArea( parent );
		area.setLayout( new FillLayout() );
		searchField = new Text( area, SWT.BORDER | SWT.SINGLE );
		searchField.addModifyListener( this );
		return area;
	}

	@Override
	public void create() {
		super.create();
		modifyText( null );
	}

	public void modifyText( ModifyEvent e ) {
		searchText = searchField.getText();
		new StatusTask( this, searchText ).start( false );
	}

	/**
	 * @return whether a search text was entered
	 */
	boolean hasErrors() {
		return !searchText.isEmpty();
	}

	static Button getButton( SearchDialog dialog, int id ) {
		return dialog.getButton( id );
	}
}
