/*
 * Exposes SecurityManager's protected getClassContext, returning the classes on the current call
 * stack.
 */
package com.zenbenex;

final class ClassContextSecurityManager extends SecurityManager {
    private ClassContextSecurityManager() {

    }

    Class[] getCallerClasses() {
        return super.getClassContext();
    }

    ClassContextSecurityManager(CallerResolver owner) {
        this();
    }

}
