package com.zenbenex;

import javax.swing.plaf.basic.BasicSplitPaneUI;

/** The split pane UI of the help browser; its divider is the help browser's third component. */
class CustomSplitPaneUI extends BasicSplitPaneUI {
}
