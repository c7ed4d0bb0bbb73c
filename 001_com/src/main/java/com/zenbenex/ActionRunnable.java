package com.zenbenex;

/**
 * The tag type of the constructor by which {@link AbstractEditorPanel} makes its {@link CheckBoxActionHandler}: it is
 * passed as null, and nothing makes one.
 */
final class ActionRunnable {

	private ActionRunnable() {
	}
}
