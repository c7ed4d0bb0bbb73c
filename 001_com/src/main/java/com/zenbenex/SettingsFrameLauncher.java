package com.zenbenex;

import javax.swing.JFrame;

/**
 * Builds and shows the settings frame with a window listener attached, then records the running
 * thread on the launcher's worker.
 */
class SettingsFrameLauncher implements Runnable {
    final CleanupThread launcher;

    SettingsFrameLauncher(CleanupThread parent) {
        this.launcher = parent;
    }

    @Override
    public void run() {
        new TextEditActions();
        final JFrame settingsFrame = SettingsFrames.createSettingsFrame();
        settingsFrame.addWindowListener(new WindowCloser(this, settingsFrame));
        settingsFrame.setVisible(true);

        // The recorded thread is whichever thread runs this task.
        launcher.worker.setThread(Thread.currentThread());
    }
}
