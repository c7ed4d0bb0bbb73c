package com.zenbenex;

/**
 * The owner of the tasks of a tour of the settings window: expand a path of its tree (ExpandPathTask,
 * TreeExpandTask2), show a page and select its node (TreeRefresher), reload the tree (TreeReloader), choose in a
 * combo box (ComboSelectionTask2). The tour itself (its start by the developer keys of ShortcutKeyListener, the
 * export of its pages by ExportTask) is in no file: only its name is here, which the tasks keep.
 */
class CheckBoxOwner {
}
