package com.zenbenex;

/**
 * The options page of labelled option nodes (LabeledTreeNode) in a tree table. Only its name is here: the renderer
 * (ProviderTreeCellRenderer) and the tooltip providers (SelectedRowTooltip, TreeRowTooltipProvider) that belong to
 * it keep the page they belong to, and ask nothing of it.
 */
class LabelProvider2 {
}
