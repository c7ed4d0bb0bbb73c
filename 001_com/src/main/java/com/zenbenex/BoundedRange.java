package com.zenbenex;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * The range a {@link ComponentState} covers; its copy goes with the state's copy.
 */
class BoundedRange implements Cloneable {

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new UndeclaredThrowableException(e);
		}
	}
}
