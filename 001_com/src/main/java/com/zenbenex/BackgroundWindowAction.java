package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class BackgroundWindowAction extends AbstractAction {

public static final int DEFAULT_DELAY = 55;

private boolean showProgress = true;

private int delayMillis = DEFAULT_DELAY;
private int lastModifiers = -1;

public BackgroundWindowAction() {
    this(true);
}

public BackgroundWindowAction(final boolean showProgress) {
    this.showProgress = showProgress;
}

public BackgroundWindowAction(final String name, final boolean showProgress) {
    super(name);
    this.showProgress = showProgress;
}

@Override
public void actionPerformed(final ActionEvent e) {
    lastModifiers = e.getModifiers();
    GuiThreads.invokeLater(new ShowWindowTask(this, e));
}

/**
 * Runs the action for the given window with progress turned off.
 *
 * @param guiParent the window the action runs for
 */
public void runSilently(final Window guiParent) {
    execute(guiParent, false);
}

/**
 * Runs the action for the given window with progress turned on,
 * after waiting for the configured delay.
 *
 * @param guiParent the window the action runs for
 */
public void runWithProgress(final Window guiParent) {
    execute(guiParent, true);
}

public int getLastModifiers() {
    return lastModifiers;
}

/**
 * @param delay milliseconds to wait before starting a run with progress
 */
public void setDelay(final int delay) {
    delayMillis = delay;
}

/**
 * Override this to do the work of the action.
 */
protected abstract Object doInBackground(final Window compatibleAncestorWindow) throws Exception;

/**
 * Called with the result after the action completes; does nothing by default.
 */
protected void onResult(final Object result, final Window compatibleAncesterWindow) {
    // no code needed
}

/**
 * Called when the action fails. By default, it shows an error dialog
 * for the cause of the exception.
 */
protected void showError(final Window compatibleAncesterWindow, final InvocationTargetException e) {
    final ErrorDialogs dialog = ErrorDialogs.create(compatibleAncesterWindow, e.getTargetException());
    dialog.setVisible(true);
    dialog.dispose();

}

private void finish(final Object result, final InvocationTargetException exception, final Window compatibleAncesterWindow) {
    if (exception != null) {
        showError(compatibleAncesterWindow, exception);
        if (!Flags.debug) {
            return;
        }
    }
    onResult(result, compatibleAncesterWindow);
}

private void execute(final Window guiParent, final boolean showProgress) {
    WindowUtils.prepare(guiParent);

    if (Flags.debug) {
        try {
            Thread.sleep(showProgress ? 1 : 0);
        }
        catch (final InterruptedException e) {
            // can safely ignore
        }
    }
    else if (showProgress) {
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            }
            catch (final InterruptedException e) {
                // can safely ignore
            }
        }
    }

    final ModalProgressUserTask task = new ReflectiveTask(this, guiParent);
    task.setShowProgress(showProgress);
    task.start();
}

private Window findWindow(final ActionEvent e) {
    Window componentWindow = SwingUtilities.getWindowAncestor(
        (Component) e.getSource());
    if (componentWindow == null && !Flags.debug) {

        // hopefully we're a JMenuItem.
        Container activeContainer = ((JMenuItem) e.getSource()).getParent();
        while (activeContainer != null) {
            if (activeContainer instanceof JPopupMenu) {
                componentWindow = SwingUtilities.getWindowAncestor(
                    ((JPopupMenu) activeContainer).getInvoker());
                break;
            }
            activeContainer = activeContainer.getParent();
        }
    }
    return componentWindow;
}

static Window findWindowFor(BackgroundWindowAction action, final ActionEvent e) {
    return action.findWindow(e);
}

static boolean isShowProgress(BackgroundWindowAction action) {
    return action.showProgress;
}

static void executeFor(BackgroundWindowAction action, final Window frame, final boolean showProgress) {
    action.execute(frame, showProgress);
}

static void finishFor(BackgroundWindowAction action, final Object result, final InvocationTargetException exception, final Window frame) {
    action.finish(result, exception, frame);
}

static int setLastModifiersFor(BackgroundWindowAction action, int n) {
    return action.lastModifiers = n;
}
}
