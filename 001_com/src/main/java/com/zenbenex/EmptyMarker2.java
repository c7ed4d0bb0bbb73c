/*
 * Package-private class with no members, holding no state and defining no behaviour.
 */
package com.zenbenex;

class EmptyMarker2 {
}
