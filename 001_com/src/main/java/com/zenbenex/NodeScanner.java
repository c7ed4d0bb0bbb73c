package com.zenbenex;

/**
 * Owner of SetCollector; the collector keeps it and calls nothing on it.
 */
final class NodeScanner {
}
