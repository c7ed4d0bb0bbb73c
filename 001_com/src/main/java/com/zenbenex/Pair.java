/*
 * Immutable two-field tuple whose components are set once at construction.
 */
package com.zenbenex;

class Pair<T1, T2> {
        public final T1 first;
        public final T2 second;

        public Pair(T1 first, T2 second) {
            this.first = first;
            this.second = second;
        }   
    }
