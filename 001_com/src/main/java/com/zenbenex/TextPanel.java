package com.zenbenex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog with two text fields that are checked together: its check button runs the {@link Validator} over both
 * and shows the outcome in the status line. The first field's text is kept when the dialog closes.
 */
public class TextPanel extends StatusMessageDialog {

	/** Checks the two texts of the dialog. */
	public interface Validator {
		boolean verify( String primary, String secondary );
	}

	private final String checkLabel;

	private final Validator validator;

	private Text primaryField;

	private Text secondaryField;

	private String savedText;

	public TextPanel( Shell shell, String title, int minWidth, String message, String checkLabel, Validator validator ) {
		super( shell, title, minWidth, message );
		this.checkLabel = checkLabel;
		this.validator = validator;
	}

	/**
	 * @return the first field's text, trimmed, as it was when the dialog closed
	 */
	public String getSavedText() {
		return savedText;
	}

	@Override
	protected Composite createInnerArea( Composite parent ) {
		Composite area = super.createInnerArea( parent );
		area.setLayout( new GridLayout( 1, false ) );
		primaryField = new Text( area, SWT.BORDER | SWT.SINGLE );
		primaryField.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
		primaryField.addDisposeListener( new TextSaveListener( this ) );
		secondaryField = new Text( area, SWT.BORDER | SWT.SINGLE );
		secondaryField.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
		Button check = SwtUtil.createButton( area, checkLabel );
		check.addSelectionListener( new StatusSelectionListener( this ) );
		return area;
	}

	static Text primaryFieldOf( TextPanel panel ) {
		return panel.primaryField;
	}

	static Text secondaryFieldOf( TextPanel panel ) {
		return panel.secondaryField;
	}

	static Validator validatorOf( TextPanel panel ) {
		return panel.validator;
	}

	static Text getTextWidget( TextPanel panel ) {
		return panel.primaryField;
	}

	static void setSavedText( TextPanel panel, String text ) {
		panel.savedText = text;
	}
}
