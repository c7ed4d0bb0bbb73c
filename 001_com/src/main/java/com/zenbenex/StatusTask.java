/*
 * A background job for a search dialog. compute yields the default result when guardFlag is 0 and
 * the dialog has no errors, and otherwise the dialog's summary of argument. done turns that result
 * into an OK or error status and sets the first button's enabled state.
 */
package com.zenbenex;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Button;

class StatusTask extends BackgroundJob<ResultCode> {
	final SearchDialog owner;
	final Object argument;
	StatusTask(final SearchDialog outer, final Object argument) {
		this.owner = outer;
		this.argument = argument;
	}
	@Override
	protected ResultCode compute() throws Exception {
		if (SearchDialog.guardFlag == 0) {
			if (!owner.hasErrors()) return ResultCode.DEFAULT_RESULT;
		}
		return owner.createSummary(argument);
	}
	@Override
    protected void done() {
		int guard = SearchDialog.guardFlag;
    	try {
    		final ResultCode r = get();
			final IStatus st = r.isSet() ? Status.OK_STATUS : 
				new Status(
					IStatus.ERROR, 
					getClass().getName(), 
					r.getMessage(), 
					r.getCause());
			owner.updateStatus(st);
			Button button = SearchDialog.getButton(owner, 0);
			// With guardFlag at 0, the button also needs a set result, so hasErrors alone is not
			// enough.
			boolean enabled = owner.hasErrors();
			if (guard == 0) {
				enabled = enabled && r.isSet();
			}
			button.setEnabled(enabled);
    	}
    	catch (final Exception cause) {
    		cause.printStackTrace();
    	}
    }

}
