package com.zenbenex;

/**
 * Owner of DuplicateNameChecker; the checker keeps it and calls nothing on it.
 */
final class NameScope {
}
