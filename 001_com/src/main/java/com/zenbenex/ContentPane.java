package com.zenbenex;

import javax.swing.JPanel;

/**
 * A panel with a text area whose buttons open dialogs over the area's text (WindowActionListener,
 * WindowAncestorActionListener, DialogOpenListener2).
 */
class ContentPane extends JPanel {
}
