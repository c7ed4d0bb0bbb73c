package com.zenbenex;

/**
 * Finds the classes of the calling thread's stack, through the class context of a security manager.
 */
final class CallerResolver {
    private static final ClassContextSecurityManager MANAGER = new ClassContextSecurityManager(null);

    private CallerResolver() {
    }

    /** The class that called the caller of this method. */
    static Class getCallerClass() {
        return MANAGER.getCallerClasses()[2];
    }
}
