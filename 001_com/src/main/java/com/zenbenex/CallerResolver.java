package com.zenbenex;

/**
 * The owner that ClassContextSecurityManager's constructor takes; the manager uses nothing of it.
 */
final class CallerResolver {
    private CallerResolver() {
    }
}
