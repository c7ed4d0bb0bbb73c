package com.zenbenex;

import javax.swing.JPanel;

/** A panel whose window a {@link DisposeWindowTask} closes. */
class ClosablePanel extends JPanel {
}
