package com.zenbenex;

/**
 * Owner of MatchingNodeCollector; the collector keeps it and calls nothing on it.
 */
final class TreeSearch {
}
