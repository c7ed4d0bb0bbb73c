package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Example of the SWT/JFace dialog library: does a host program's part only. It opens a window with the checkbox
 * result tree and a text with the cut/copy/paste menu and undo (Ctrl+Z, Ctrl+Y), and two buttons that open the text
 * input dialog and the validated search dialog; it runs the event loop until the window is closed.
 */
public final class SwtLibraryExample {
	public static void main( String[] args ) {
		Display display = new Display();
		final Shell shell = new Shell( display );
		shell.setText( "SWT library example" );
		shell.setLayout( new GridLayout( 2, true ) );

		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		for ( String name : new String[] { "alpha", "beta" } ) {
			DefaultMutableTreeNode folder = new DefaultMutableTreeNode( name );
			folder.add( new DefaultMutableTreeNode( name + " 1" ) );
			folder.add( new DefaultMutableTreeNode( name + " 2" ) );
			root.add( folder );
		}
		new ResultsPanel( shell, root ).setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );

		StyledText text = new StyledText( shell, SWT.BORDER | SWT.MULTI );
		text.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
		new StyledTextContextMenu( text ).attachMenuDetector( text );
		EditorHost.install( text );

		Button rename = SwtUtil.createButton( shell, "Rename..." );
		rename.addListener( SWT.Selection, e -> {
			AbstractTextInputDialog dialog = new AbstractTextInputDialog( shell, "Rename", 200, "New title", shell.getText() ) {};
			if ( dialog.open() == 0 ) {
				shell.setText( dialog.getValue() );
			}
		} );
		Button search = SwtUtil.createButton( shell, "Search..." );
		search.addListener( SWT.Selection, e -> new SearchDialog( shell, "Search", 200, "A word to find" ) {
			@Override
			protected ResultCode createSummary( Object word ) {
				return word.toString().matches( "\\w+" ) ? ResultCode.DEFAULT_RESULT : new ResultCode( ResultCode.CODE_TWO, "Not a word" );
			}
		}.open() );

		shell.setSize( 600, 400 );
		shell.open();
		while ( !shell.isDisposed() ) {
			if ( !display.readAndDispatch() ) {
				display.sleep();
			}
		}
		display.dispose();
	}
}
