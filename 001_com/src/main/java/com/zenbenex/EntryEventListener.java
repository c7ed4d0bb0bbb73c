/*
 * Callback contract for six lifecycle notifications of an entry, each handed the EntryEvent that
 * describes it.
 */
package com.zenbenex;

import java.util.EventListener;

public
interface
EntryEventListener
	extends EventListener
{
	public void onOpened( EntryEvent handle );
	public void onClosed( EntryEvent handle );
	public void onChanged( EntryEvent handle );
	public void onSaved( EntryEvent handle );
	public void onRenamed( EntryEvent handle );
	public void onDeleted( EntryEvent handle );
}
