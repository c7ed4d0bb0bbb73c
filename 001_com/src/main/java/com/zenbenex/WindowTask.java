/*
 * Packages a window and its handler so handle(window, false) can be run later by whatever executes
 * this Runnable.
 */
package com.zenbenex;

import java.awt.Window;

class WindowTask implements Runnable {

    final WindowHandler wl;
    final Window w;

    WindowTask(WindowHandler wl, Window w) {
        this.wl = wl;
        this.w = w;
    }

    @Override
    public void run() {
        wl.handle(w, false);
    }
}
