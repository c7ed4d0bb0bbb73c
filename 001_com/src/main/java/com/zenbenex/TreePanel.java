package com.zenbenex;

import javax.swing.plaf.basic.BasicTreeUI;

/** The tree UI of the help browser's index tree. */
class TreePanel extends BasicTreeUI {
}
