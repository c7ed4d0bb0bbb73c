package com.zenbenex;

/** Tells whether a toggle (a check box of a page) is on. */
interface ToggleListener {

	boolean isChecked();
}
