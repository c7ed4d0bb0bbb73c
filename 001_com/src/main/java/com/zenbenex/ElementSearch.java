package com.zenbenex;

/**
 * Owner of ElementCollector; the collector keeps it and calls nothing on it.
 */
final class ElementSearch {
}
