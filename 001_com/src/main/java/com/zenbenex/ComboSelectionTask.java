package com.zenbenex;

import org.eclipse.swt.custom.CCombo;

/**
 * Opens the combo of a cell editor once it is activated.
 */
class ComboSelectionTask implements Runnable
{
	final ActivatedCellEditor editor;

	ComboSelectionTask(ActivatedCellEditor editor)
	{
		this.editor = editor;
	}

	public void run()
	{
		ActivatedCellEditor.applyComboFlag(editor, (CCombo) editor.getControl());
	}
}
