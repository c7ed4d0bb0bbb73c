package com.zenbenex;

import java.util.ListResourceBundle;

/**
 * The messages of {@link AbstractMessageMap}, found by this class's name. Their keys are hidden (blank) strings,
 * so it holds none.
 */
public class hq extends ListResourceBundle {

	@Override
	protected Object[][] getContents() {
		return new Object[0][];
	}
}
