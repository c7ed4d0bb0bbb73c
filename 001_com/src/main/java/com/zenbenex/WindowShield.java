/*
 * Component that the caller sizes to a window and that carries a ClickBlocker mouse listener from
 * construction. When recordingEnabled is set, show saves the current RepaintManager and installs a
 * NullRepaintManager in its place. dismiss hides the component, puts the saved manager back,
 * repaints the window's direct JComponent children and removes the mouse listener. The listener is
 * added only in the constructor, so after dismiss the instance no longer has it.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

public class WindowShield extends JComponent {
    private boolean recordingEnabled;
    /**
     * Set only by show when recordingEnabled is true. dismiss restores it only if it is non-null.
     */
    private RepaintManager savedManager;
    private Window shieldedWindow;
    private MouseListener mouseBlocker;
    
    public WindowShield(final boolean recordingEnabled) {
        super();
        this.recordingEnabled = recordingEnabled;
        addMouseListener(mouseBlocker = new ClickBlocker(this));
    }
    
    public void dismiss() {
        final boolean flag = Flags.flag != 0;
        // Hiding runs inside try so the restore in finally still happens if setVisible throws.
        try {
            this.setVisible(false);
        }
        finally {
            if (!flag) {
                if (savedManager != null) {
                    RepaintManager.setCurrentManager(savedManager);
                    // Once the saved manager is back, the window's components are marked dirty and
                    // painted through it.
                    this.markWindowDirty(savedManager, shieldedWindow);
                    savedManager = null;
                }
                this.removeMouseListener(mouseBlocker);
                mouseBlocker = null;
            }
            shieldedWindow = null;
        }
    }
    
    public void show(final Window shieldedWindow) {
        this.shieldedWindow = shieldedWindow;
        if (Flags.flag == 0) {
            if (recordingEnabled) {
                // setCurrentManager is not limited to one window. It replaces the manager used by
                // all components until dismiss restores the saved one.
                savedManager = RepaintManager.currentManager(shieldedWindow);
                RepaintManager.setCurrentManager(new NullRepaintManager(null));
            }
        }
        this.setSize(shieldedWindow.getWidth(), shieldedWindow.getHeight());
    }
    
    /**
     * Marks only the window's direct children that are JComponents, then has the manager paint its
     * dirty regions.
     */
    private void markWindowDirty(final RepaintManager repaintManager, final Window window) {
        final boolean flag = Flags.flag != 0;
        int i = 0;
        final int componentCount = window.getComponentCount();
        while (i < componentCount) {
            if (flag) {
                return;
            }
            if (window.getComponent(i) instanceof JComponent) {
                repaintManager.markCompletelyDirty((JComponent)window.getComponent(i));
            }
            ++i;
            if (flag) {
                break;
            }
        }
        repaintManager.paintDirtyRegions();
    }
}
