/*
 * Selects a fixed index in a combo box, then lays out and repaints the nearest enclosing JPanel,
 * as a Runnable that can be posted to the event thread.
 */
package com.zenbenex;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class ComboSelectionTask2 implements Runnable {
    final CheckBoxOwner owner;
    final JComboBox comboBox;
    final int index;

    ComboSelectionTask2(CheckBoxOwner parent, JComboBox listBox, int index) {
        this.owner = parent;
        this.comboBox = listBox;
        this.index = index;
    }

    @Override
    public void run() {
        comboBox.setSelectedIndex(index);

        // lay out and repaint the enclosing panel
        JPanel parent =
            (JPanel) SwingUtilities.getAncestorOfClass(JPanel.class, comboBox);
        // The combo box must have a JPanel ancestor here, and revalidating before repainting lets
        // the repaint show the new layout.
        parent.revalidate();
        parent.repaint();
    }
}
