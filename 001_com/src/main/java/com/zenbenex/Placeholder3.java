/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenbenex;

class Placeholder3{
    }
