package com.zenbenex;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
	Key adapter that forwards key presses to the key release handling
	of the owning editor.
*/
class KeyPressAdapter
	extends KeyAdapter
{
	final ComboCellEditor3 owner;
	
	/**
		Constructor used by outer class.
		
		@param	editor  the editor object this component belongs to
	*/
	KeyPressAdapter( ComboCellEditor3 editor )
	{
		super();
		this.owner = editor;
	}
	
	
	@Override public void keyPressed( KeyEvent e )
	{
		owner.keyReleaseOccured( e );
	}
}
