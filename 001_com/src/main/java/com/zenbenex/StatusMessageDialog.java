/*
 * A modal, resizable status dialog whose content is built by hand: buildContents, reached through
 * createContents, stacks a bold message label, an inner area, a status line and a custom button
 * bar, each placed with layout strings from a static table. createButton records each button in
 * its own map, which getButton reads, and sizes it with DLU conversions that need
 * initializeDialogUnits to have run first. updateStatus shows a non-OK status's text and severity
 * icon in the status line. The static skipChecks flag moves several methods onto separate
 * branches, and a static initializer fills the string table once at class load.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import app.core.ConstraintLayout;
import app.core.LayoutCallback;

/**
* Status dialog with a message label, a status line and a custom button bar.
*/

public class StatusMessageDialog extends StatusDialog {
	
	/**
	 * Minimum width in dialog units; getMinimumWidth turns it into pixels.
	 */
	private final int minWidth;
	
	/**
	 * Text for the bold message label; when it is empty, createMessageLabel adds no label.
	 */
	private final String message;
	
	/**
	* Status label under the main label
	*/
	private CLabel statusLabel;
	
	/**
	 * Buttons keyed by dialog id and filled by createButton; getButton reads this map because
	 * createButton here does not call the inherited version, and a later button with the same id
	 * replaces the earlier entry.
	 */
	private final Map<Integer, Button> buttons = new HashMap<Integer, Button>();

	protected StatusMessageDialog( Shell shell, String title, int minWidth, String message ) {
		super( shell );
		this.message = message;
		this.minWidth = minWidth;
		this.setTitle( title );
		// Title bar with close box, border, resizing and application modality, combined with the
		// default orientation.
		int shellStyle = getDefaultOrientation() | SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.RESIZE | SWT.APPLICATION_MODAL;
		this.setShellStyle( shellStyle );
	}
	
	public String getMessage2() {
		return this.message;
	}

	/**
	 * Creates a dialog-font button tagged with its id, whose selection is handled by an
	 * IndexedCallbackTask for this dialog and id; its layout data is a string of table entries
	 * around the button's pixel width, plus one more entry chosen by id.
	 */
	protected Button createButton( final Composite parent, final int id, final String label, boolean defaultButton ) {
		Button button = SwtUtil.createButton( parent, label );
		button.setFont( JFaceResources.getDialogFont() );
		button.setData( id );
		button.addSelectionListener( new IndexedCallbackTask(this, id) );
		// Only a button created as default becomes the shell's default button, so Enter activates
		// it.
		if ( defaultButton ) {
			Shell shell = parent.getShell();
			if (skipChecks || shell != null) {
				shell.setDefaultButton( button );
			}
		}
		// Track button widget
		buttons.put( id, button );
		// Layout data with the button's width and per-button extras
		int buttonWidth = computeButtonWidth( button );
		// For example, a computed width of 90 pixels gives strings[6] + "90" + strings[1] before
		// the per-id suffix is appended.
		String width = strings[6] + buttonWidth + strings[1];
		// With skipChecks, Cancel gets strings[2] and every button then gets strings[4]; otherwise
		// OK, Cancel and Help each take their own entry and any other id takes strings[4].
		if ( skipChecks ) {
			if ( id == IDialogConstants.CANCEL_ID ) {
				width += strings[2];
			}
			width += strings[4];
		} else if ( id == IDialogConstants.OK_ID ) {
			width += strings[5];
		}else if ( id == IDialogConstants.CANCEL_ID ) {
			width += strings[0];
		} else if ( id == IDialogConstants.HELP_ID ) {
			width += strings[2];
		} else {
			width += strings[4];
		}
		button.setLayoutData( width );
		return button;
	}
	
	/**
	 * Served from the local map, so an id never passed to createButton gives null.
	 */
	@Override
	protected Button getButton( int id ) {
		return buttons.get( id );
	}
	
	/**
	 * Builds the bar as a composite under an optional separator, with a layout whose first
	 * constraint carries a 4 DLU margin converted to pixels, then fills it with buttons.
	 */
	protected Control createButtonBar( final Composite parent ) {
		// Graphically add back the separator line
		this.addSeparator(parent);
		// Add the custom button bar
		int margin = this.convertHorizontalDLUsToPixels( 4 );
		ConstraintLayout grid = new ConstraintLayout(
				strings[20] + margin + strings[16], strings[21], ""
		);
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setFont( parent.getFont() );
		composite.setLayout(grid);
		composite.setData( strings[17], strings[18] );
		composite.setLayoutData( strings[19] );
		// Add buttons
		this.createButtonsForButtonBar( composite );
		return composite;
	}
	
	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		// On BSD the inherited button set is used, and the explicit Cancel-then-OK pair below is
		// added there too only when skipChecks is set.
		if ( Platform.isBsd() ) {
			super.createButtonsForButtonBar(parent);
			if ( ! skipChecks ) {
				return;
			}
		}
		/* Otherwise Cancel is added before OK */
		this.createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// OK is created last and as the default button.
		this.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	/**
	 * Builds the whole dialog content in place of the inherited arrangement; with skipChecks only
	 * an empty, filling composite is returned.
	 */
	protected Composite buildContents( final Composite parent ) {
		// Read before any child is added, so the bar keeps the parent's own colour even when BSD
		// forces a white background on the children below.
		final Color buttonBarColour = parent.getBackground();
		ConstraintLayout grid = new ConstraintLayout( strings[22] );
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayout( grid );
		composite.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
		if ( skipChecks ) {
			return composite;
		}
		if ( Platform.isBsd() ) {
			/* White background */
			composite.setBackground( parent.getDisplay().getSystemColor( SWT.COLOR_WHITE ) );
			/* Children inherit the background */
			composite.setBackgroundMode(SWT.INHERIT_FORCE);
		}
		// Font and dialog units are set before any child is made, since the DLU conversions in
		// createButtonBar and computeButtonWidth rely on the font metrics gathered by
		// initializeDialogUnits.
		this.applyDialogFont( composite );
		/* This will set up dialog units */
		this.initializeDialogUnits( composite );
		/* Create the message label */
		this.createMessageLabel( composite, grid );
		
		// Children are created in grid order: message, inner area, status line, button bar;
		// assigning dialogArea and buttonBar keeps the inherited fields pointing at these
		// controls.
		this.dialogArea = this.createInnerArea( composite );
		
		this.statusLabel = this.createStatusLabel( composite );
		
		/* Create the button bar */
		this.buttonBar = this.createButtonBar( composite );
		this.buttonBar.setBackground( buttonBarColour );
		return composite;
	}

	/**
	 * Returns null and adds nothing for an empty message; otherwise makes a wrapping label in an
	 * 11 point version of the label's current face.
	 */
	protected Label createMessageLabel( Composite parent, ConstraintLayout grid ) {
		if ( StringUtil.isEmpty( message ) ) {
			return null;
		}
		Label label = SwtUtil.createLabel( parent, SWT.WRAP, message );
		label.setLayoutData( strings[11] );
		FontData[] boldFont = label.getFont().getFontData();
		int style;
		if ( skipChecks ) {
			style = ( Platform.isBsd() ? 1 : 0 ) | SWT.BOLD;
		} else {
			/* Bold the system font unless the platform look keeps it as is */
			style = Platform.isBsd() ? boldFont[0].getStyle() : boldFont[0].getStyle() | SWT.BOLD;
		}
		
		// Only the first FontData entry's name and style are used, so a font with several entries
		// falls back to its first face.
		Font font = SwtUtil.getFont( parent, FontDescriptor.createFrom( boldFont[0].getName(), 11, style ) );
		label.setFont( font );
		
		// With skipChecks the label gets neither the colour nor the layout callback.
		if ( skipChecks ) {
			return label;
		}
		if ( Platform.isBsd() ) {
			/* Blue foreground for the label */
			label.setForeground( SwtUtil.getColor( label, new RGB( 0, 0x33, 0x99 ) ) );
		}
		
		/* Register a callback that adjusts the layout to the label */
		grid.addLayoutCallback( this.createLayoutCallback( parent, label ) );
		return label;
	}

	/**
	 * Serves both as the dialog area and as the middle row of buildContents, with layout data from
	 * strings[15] and the dialog font.
	 */
	protected Composite createInnerArea( Composite parent ) {
		Composite composite = new Composite( parent, SWT.NONE );
		composite.setLayoutData( strings[15] );
		this.applyDialogFont(composite);
		return composite;
	}
	
	/**
	 * Routes the inherited dialog area hook to the same inner composite.
	 */
	@Override
	protected Control createDialogArea( Composite parent ) {
		return this.createInnerArea(parent);
	}
	
	/**
	 * Redirects content creation to buildContents, so the inherited arrangement of dialog area and
	 * button bar is not used.
	 */
	@Override
	protected Control createContents( Composite parent ) {
		return this.buildContents(parent);
	}
	
	/**
	 * The returned ShellResizer is registered with the content grid by createMessageLabel.
	 */
	protected LayoutCallback createLayoutCallback(Composite composite, Label label) {
		return new ShellResizer( this, label, composite );
	}
	
	/**
	 * Uses the inherited conversion, about dialog units times average character width over four:
	 * 300 units with a 7 pixel average width gives (2100 + 2) / 4 = 525 pixels.
	 */
	protected int getMinimumWidth() {
		return this.convertHorizontalDLUsToPixels( this.minWidth );
	}
	
	/**
	 * Without skipChecks, a null or OK status clears the line, a non-OK status with text shows
	 * text and icon, and a non-OK status with empty text leaves the line as it was; with
	 * skipChecks an OK status leaves the line as it was and any other status is shown.
	 */
	protected void updateStatus( IStatus status ) {
		if ( skipChecks ) {
			if ( status.isOK() ) {
				return;
			}
			this.statusLabel.setText( status.getMessage() );
			this.statusLabel.setImage( this.getStatusImage( status ) );
		} else if ( status != null && ! status.isOK() ) {
			if ( StringUtil.isEmpty( status.getMessage() ) ) {
				return;
			}
			this.statusLabel.setText( status.getMessage() );
			this.statusLabel.setImage( this.getStatusImage( status ) );
			return;
		}
		
		this.statusLabel.setText( "" );
		this.statusLabel.setImage( null );
	}
	
	/**
	 * Measures the wrapped size at widthHint by laying out a throwaway copy with the same text and
	 * font; -1 leaves the height free, and the copy is disposed so it does not stay in parent.
	 */
	@SuppressWarnings("unused")
	private Point measureLabel( Composite parent, Label label, int widthHint ) {
		Label newLabel = SwtUtil.createLabel( parent, SWT.WRAP, label.getText() );
		newLabel.setFont( label.getFont() );
		Point point = newLabel.computeSize( widthHint, -1 );
		newLabel.dispose();
		return point;
	}
	
	/**
	 * Static bridge letting package code reach the private measurement.
	 */
	static Point measureLabelFor( StatusMessageDialog dialog, Composite parent, Label label, int widthHint ) {
		return dialog.measureLabel( parent, label, widthHint );
	}
	
	/**
	 * Static bridge giving package code access to the protected buttonPressed handler.
	 */
	static void buttonPressed( StatusMessageDialog dialog, int id ) {
		dialog.buttonPressed( id );
	}
	
	/**
	 * Adds a light grey swatch as the separator line on BSD only; elsewhere nothing is drawn.
	 */
	private void addSeparator( final Composite parent ) {
		if ( Platform.isBsd() ) {
			Color line = SwtUtil.getColor( parent, new RGB( 0xDF, 0xDF, 0xDF ) );
			new SwatchCanvas( parent, line ).setLayoutData( strings[10] );
		}
	}
	
	/**
	 * Wraps a left-aligned CLabel in its own laid-out composite; updateStatus writes text and icon
	 * into it.
	 */
	private CLabel createStatusLabel( Composite parent ) {
		Composite container = new Composite( parent, SWT.NONE );
		container.setLayout( new ConstraintLayout( strings[8] ) );
		container.setLayoutData( strings[7] );
		CLabel label1 = new CLabel( container, SWT.LEFT );
		label1.setLayoutData( strings[9] );
		return label1;
	}
	
	/**
	 * Returns the status image
	 *
	 * @param status
	 *            The status
	 * @return An image
	 */
	private Image getStatusImage( IStatus status ) {
		// Without skipChecks, severities are tested error, warning, info in that order, and
		// anything else such as cancel yields null; with skipChecks only an OK status gets an
		// image, the same one info uses.
		if ( skipChecks ) {
			return status.isOK() ? JFaceResources.getImage( strings[12] ) : null;
		}
		if ( status.isOK() ) {
			return null;
		}

		if ( status.matches( IStatus.ERROR ) ) {
			return JFaceResources.getImage( strings[14] );
		}
		if ( status.matches( IStatus.WARNING ) ) {
			return JFaceResources.getImage( strings[13] );
		}
		if ( status.matches( IStatus.INFO ) ) {
			return JFaceResources.getImage( strings[12] );
		}
		return null;
	}
	
	/**
	 * The pixel width is at least the standard button width: with a 75 pixel hint, a 90 pixel
	 * preferred size gives 90 and a 60 pixel one gives 75.
	 */
	private int computeButtonWidth( Button button ) {
		int widthHint = convertHorizontalDLUsToPixels( IDialogConstants.BUTTON_WIDTH );
		return Math.max( widthHint, button.computeSize( SWT.DEFAULT, SWT.DEFAULT, true ).x );
	}
	
	
	/**
	 * Static switch read by several methods to take their alternative branches.
	 */
	public static boolean skipChecks;
	public static boolean disabled;
	/**
	 * Twenty-three layout and image key strings, filled by the static initializer and indexed by
	 * the methods above.
	 */
	private static final String[] strings;

	static
	{
		// Each pass of the outer loop produces one string and writes it to values[index].
		String[] values = new String[23];
		String[] target = values;
		int index = 0;
		String encoded = "";
		// Starting at -1 sends the first finished string to the default branch, which fills slot
		// 0.
		int next = -1;
		decode: while (true)
		{
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int position = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			// A one-character string starts by decoding; longer ones first check whether decoding
			// is complete.
			if (length == 1)
				state = 0;
			else
				state = 1;
			while (true)
			{
				// State 0 decodes one character: it XORs the character at position with one of
				// five fixed keys chosen by position mod 5, then returns to state 1.
				if (state == 0)
				{
					char[] work = buffer;
					int slot = position;
					while (true)
					{
						char c = work[slot];
						int key;
						switch (position % 5)
						{
							case 0: key = 119;
								break;
							case 1: key = 53;
								break;
							case 2: key = 103;
								break;
							case 3: key = 76;
								break;
							default: key = 96;
								break;
						}
						work[slot] = (char) (c ^ key);
						position++;
						// A non-empty buffer leaves after one character, so state 1 can test for
						// the end.
						if (limit != 0)
							break;
						work = buffer;
						slot = limit;
					}
					state = 1;
					continue;
				}
				// Once every character is decoded, the buffer becomes an interned string and the
				// switch on current stores it.
				if (limit <= position)
				{
					String value = new String(buffer).intern();
					// Branch k stores into slot k + 1 and prepares slot k + 2: for current 5 the
					// value lands in slot 6, then index becomes 7 and next 6.
					switch (current)
					{
						case 0: target[index] = value;
							target = values;
							index = 2;
							encoded = "";
							next = 1;
							continue decode;
						case 1: target[index] = value;
							target = values;
							index = 3;
							encoded = "";
							next = 2;
							continue decode;
						case 2: target[index] = value;
							target = values;
							index = 4;
							encoded = "";
							next = 3;
							continue decode;
						case 3: target[index] = value;
							target = values;
							index = 5;
							encoded = "";
							next = 4;
							continue decode;
						case 4: target[index] = value;
							target = values;
							index = 6;
							encoded = "";
							next = 5;
							continue decode;
						case 5: target[index] = value;
							target = values;
							index = 7;
							encoded = "";
							next = 6;
							continue decode;
						case 6: target[index] = value;
							target = values;
							index = 8;
							encoded = "";
							next = 7;
							continue decode;
						case 7: target[index] = value;
							target = values;
							index = 9;
							encoded = "";
							next = 8;
							continue decode;
						case 8: target[index] = value;
							target = values;
							index = 10;
							encoded = "";
							next = 9;
							continue decode;
						case 9: target[index] = value;
							target = values;
							index = 11;
							encoded = "";
							next = 10;
							continue decode;
						case 10: target[index] = value;
							target = values;
							index = 12;
							encoded = "";
							next = 11;
							continue decode;
						case 11: target[index] = value;
							target = values;
							index = 13;
							encoded = "";
							next = 12;
							continue decode;
						case 12: target[index] = value;
							target = values;
							index = 14;
							encoded = "";
							next = 13;
							continue decode;
						case 13: target[index] = value;
							target = values;
							index = 15;
							encoded = "";
							next = 14;
							continue decode;
						case 14: target[index] = value;
							target = values;
							index = 16;
							encoded = "";
							next = 15;
							continue decode;
						case 15: target[index] = value;
							target = values;
							index = 17;
							encoded = "";
							next = 16;
							continue decode;
						case 16: target[index] = value;
							target = values;
							index = 18;
							encoded = "";
							next = 17;
							continue decode;
						case 17: target[index] = value;
							target = values;
							index = 19;
							encoded = "";
							next = 18;
							continue decode;
						case 18: target[index] = value;
							target = values;
							index = 20;
							encoded = "";
							next = 19;
							continue decode;
						case 19: target[index] = value;
							target = values;
							index = 21;
							encoded = "";
							next = 20;
							continue decode;
						case 20: target[index] = value;
							target = values;
							index = 22;
							encoded = "";
							next = 21;
							continue decode;
						// The last branch fills slot 22 and only then publishes the table to
						// strings and leaves the loop.
						case 21: target[index] = value;
							strings = values;
							break decode;
						default: target[index] = value;
							target = values;
							index = 1;
							encoded = "";
							next = 0;
							continue decode;
					}
				}
				state = 0;
			}
		}
	}

}
