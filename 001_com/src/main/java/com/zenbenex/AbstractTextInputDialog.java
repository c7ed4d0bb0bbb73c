package com.zenbenex;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that edits one text: OK is enabled while the text differs from the one it opened with, and the text is
 * kept for {@link #getValue()} as it is typed.
 */
public abstract class AbstractTextInputDialog extends StatusMessageDialog {
	public static int guardFlag;

	Text textField;

	private String value;

	protected AbstractTextInputDialog( Shell shell, String title, int minWidth, String message, String initialText ) {
		super( shell, title, minWidth, message );
		this.value = initialText;
	}

	public String getValue() {
		return value;
	}

	@Override
	protected Composite createInnerArea( Composite parent ) {
		Composite area = super.createInnerArea( parent );
		area.setLayout( new FillLayout() );
		textField = new Text( area, SWT.BORDER | SWT.SINGLE );
		textField.setText( value );
		textField.addModifyListener( new TextModifyListener( this ) );
		return area;
	}

	/**
	 * @param key the field's key
	 * @param changed whether the text differs from the one the dialog opened with
	 */
	void setError( String key, boolean changed ) {
		getButton( IDialogConstants.OK_ID ).setEnabled( changed );
	}

	void saveNew() {
		value = textField.getText();
	}
}
