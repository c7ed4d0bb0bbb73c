/*
 * Keeps the owner's target component enabled exactly while the owner's toggle is selected,
 * rechecked on every action event.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener implements ActionListener
{
	final Catalog owner;
	
	CheckBoxActionListener( Catalog catalog )
	{
		this.owner = catalog;
	}
	
	@Override public void actionPerformed( ActionEvent e)
	{
		Catalog.getTarget( owner ).setEnabled( Catalog.getToggle( owner ).isSelected() );
	}
}
