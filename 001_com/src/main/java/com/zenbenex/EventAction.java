/*
 * Callback that acts on an action context with flags, a column and a row, and may throw
 * BaseException.
 */
package com.zenbenex;

import app.core.BaseException;

public interface EventAction {
	void perform(ActionContext action, int flags, int column, int row) throws BaseException;
}
