/*
 * Shows progress and messages in a modal Swing dialog built around a single ContentPanel. The
 * panel exists from construction, while the dialog is built on the first show and disposed on
 * hide. The visible flag gates most updates: progress values and appended lines are dropped while
 * it is false. With the global debug flag set, show builds no dialog and hide disposes none. The
 * object's monitor guards all state except the final setVisible call in show.
 */
package com.zenbenex;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

public final class ProgressDialog implements ProgressView {
    /**
     * Set by show and cleared by hide; it makes a second show a no-op and lets progress and line
     * updates through.
     */
    private boolean visible;

    private Frame parent;

    private int progress;

    private JDialog dialog;

    private ContentPanel panel;


    public ProgressDialog(Frame frame) {
        parent = frame;

        panel = new ContentPanel();
        panel.setProgressVisible(true);
    }

    @Override
    public void appendMessage(String title, int type) {
        synchronized (this) {
            panel.setMessageType(type);
            panel.addMessage(title);
        }
        // Called after the synchronized block ends, because show can block inside the modal dialog
        // and must not keep this lock.
        show();
    }

    @Override
    public synchronized void hide(int i) {
        if (!Globals.debugFlag) {
            if (!visible) {
                return;
            }

            // Fills the bar to its maximum before finishing the panel, so a closed dialog never
            // shows partial progress; the owner frame is then released.
            panel.setProgress(panel.getMaximum());
            panel.finish();
            dialog.dispose();
            parent = null;
        }

        visible = false;
    }

    public ContentPanel getPanel() {
        return panel;
    }

    @Override
    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public synchronized boolean isComplete() {
        return panel.isComplete();
    }

    @Override
    public synchronized boolean isShowing() {
        // Without the debug flag, a dialog that was never built counts as not showing.
        if (!Globals.debugFlag && dialog == null) {
            return false;
        }

        return dialog.isVisible();
    }

    @Override
    public synchronized void setCancelable(boolean cancelable) {
    }

    @Override
    public synchronized void setProgress(int progress) {
        updateProgress(progress, false);
    }

    @Override
    public synchronized void updateProgress(int progress, boolean indeterminate) {
        boolean proceed = visible;

        if (!Globals.debugFlag) {
            if (!proceed) {
                return;
            }

            // The value is stored even when indeterminate is requested, so getProgress still
            // reports it.
            this.progress = progress;

            panel.setProgress(progress);
            // Indeterminate mode follows the stored value; for example updateProgress(40, true)
            // records 40 and then marks the bar indeterminate.
            proceed = indeterminate;
        }

        if (proceed) {
            panel.markIndeterminate();
        }
    }

    @Override
    public synchronized void appendLine(String line) {
        if (Globals.debugFlag || visible) {
            panel.addMessage(line);
        }
    }

    @Override
    public void show() {
        synchronized (this) {
            if (!Globals.debugFlag) {
                if (visible) {
                    return;
                }

                visible = true;

                panel.addMessage(labels[0]);

                // The third argument makes the dialog modal, so setVisible below blocks its caller
                // until the dialog is closed or disposed.
                dialog = new JDialog(parent, LocaleBundles.getBundle(ProgressResources.class.getName()).getString(labels[1]), true);
                // Closing the window disposes the dialog instead of only hiding it.
                dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                dialog.setContentPane(panel);
                dialog.pack();

                dialog.setLocationRelativeTo(parent);
            }
        }

        // the modal dialog holds no lock while it shows, so the work's thread may report to it
        dialog.setVisible(true);
    }

    private static final String[] labels;
    static {
        labels = new String[] { "", "" };
    }
}
