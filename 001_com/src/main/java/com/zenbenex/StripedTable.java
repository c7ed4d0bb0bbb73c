package com.zenbenex;

import javax.swing.JTable;

/**
 * The table that the program's tables build on (the tree table, {@link TreeSource}, among them).
 */
public class StripedTable extends JTable {
}
