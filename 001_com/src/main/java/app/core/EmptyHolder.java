/*
 * Declares a package-private class with no members or behaviour.
 */
package app.core;

class EmptyHolder {
}
