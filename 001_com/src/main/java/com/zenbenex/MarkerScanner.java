package com.zenbenex;

/**
 * Owner of MarkerDetector. No class of the program makes one.
 */
abstract class MarkerScanner {
}
