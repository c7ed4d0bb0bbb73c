package com.zenbenex;

/**
 * A settings page. Only its name is here: the tree table model of its labelled items (TreeTableModel3) keeps the
 * page it belongs to, and asks nothing of it.
 */
class SettingsPanel {
}
