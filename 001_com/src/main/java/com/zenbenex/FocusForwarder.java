/*
 * Passes each SWT focus-lost event to the cell editor's focusLost, ignoring the event details.
 */
package com.zenbenex;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class FocusForwarder extends FocusAdapter
{
    final ComboCellEditor3 target;

    FocusForwarder(ComboCellEditor3 target)
    {
        this.target = target;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        target.focusLost();
    }
}
