package com.zenbenex;

/** A switch that tells whether it is on. */
interface ToggleListener {

	boolean isSelected();
}
