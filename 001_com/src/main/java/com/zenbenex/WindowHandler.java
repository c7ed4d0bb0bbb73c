package com.zenbenex;

import java.awt.Window;

/** Handles a window; a {@link WindowTask} hands it one later. */
interface WindowHandler {

	void handle(Window window, boolean flag);
}
