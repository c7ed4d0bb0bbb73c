package com.zenbenex;

/**
 * Owner of the position look-ups BestMatchVisitor and MinIndexVisitor; they keep it and call nothing on it.
 */
final class OuterTree {
}
