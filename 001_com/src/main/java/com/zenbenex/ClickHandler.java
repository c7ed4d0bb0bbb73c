package com.zenbenex;

/**
 * The page whose table's tooltips stay longer while the pointer is over it (TooltipDelayHandler). It is not in the
 * first commit, which uses only its type here.
 */
class ClickHandler {
}
