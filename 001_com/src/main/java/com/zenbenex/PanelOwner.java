package com.zenbenex;

/**
 * The page that holds a {@link ScrollablePanelTable}. It is not in the first commit, which uses only its type.
 */
class PanelOwner {
}
