/*
 * Runnable whose run disposes the window passed at construction, freeing its native screen
 * resources.
 */
package com.zenbenex;

import java.awt.Window;

class WindowDisposer implements Runnable {
    final DecorationController controller;

    final Window window;

    WindowDisposer(DecorationController controller, Window window) {
        this.controller = controller;
        this.window = window;
    }

    @Override
    public void run() {
        this.window.dispose();
    }
}
