package com.zenbenex;

import java.awt.EventQueue;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
	Listener for change events on a text field.
*/
class TextChangeListener implements DocumentListener
{
	/** Outer class instance. */
	final NewItemDialogTask owner;
	
	/** Associated context instance. */
	final MessageDialog context;
	
	/** Text field instance to watch. */
	final JTextField textField;
	
	
	/**
		Constructor used by outer class.
		
		@param		table	the owning outer class instance
		@param		outer	the associated context instance
		@param		field	the text field instance to watch
	*/
	TextChangeListener( NewItemDialogTask table, MessageDialog outer, JTextField field )
	{
		this.owner = table;
		this.context = outer;
		this.textField = field;
	}
	
	/**
		Schedule the update operation.
	*/
	public void scheduleUpdate()
	{
		EventQueue.invokeLater( new ButtonEnabler( this ) );
	}
	
	@Override public void changedUpdate( DocumentEvent e )
	{
		scheduleUpdate();
	}
	
	@Override public void insertUpdate( DocumentEvent e )
	{
		scheduleUpdate();
	}
	
	@Override public void removeUpdate( DocumentEvent e )
	{
		scheduleUpdate();
	}
}
