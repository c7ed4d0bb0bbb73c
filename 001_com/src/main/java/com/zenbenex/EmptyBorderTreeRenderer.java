/*
 * Renderer with padded cells and no selection border or leaf, open or closed icons; it keeps the
 * ModeHolder it was built with.
 */
package com.zenbenex;

import javax.swing.BorderFactory;

class EmptyBorderTreeRenderer extends TableController {

	final ModeHolder owner;
	
	EmptyBorderTreeRenderer( final ModeHolder obj, final boolean value ) {
		super( value ); 
		this.owner = obj; 
		setBorder( BorderFactory.createEmptyBorder( 2, 4, 2, 4 ) );
		setBorderSelectionColor( null );
		setLeafIcon(     null );
		setOpenIcon(     null );
		setClosedIcon( null );
	}
  
}
