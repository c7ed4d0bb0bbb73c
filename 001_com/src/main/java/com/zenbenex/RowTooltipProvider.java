package com.zenbenex;

/**
 * The owner of a {@link KeyBindingMap}. It is not in the first commit, which uses only its type.
 */
class RowTooltipProvider {
}
