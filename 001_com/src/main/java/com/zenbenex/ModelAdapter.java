package com.zenbenex;

/**
 * The two modifier flags that a {@link ComponentState} is checked against, the first at depth 0 and the second
 * below.
 */
class ModelAdapter {
	ModifierFlags primary;
	ModifierFlags secondary;
}
