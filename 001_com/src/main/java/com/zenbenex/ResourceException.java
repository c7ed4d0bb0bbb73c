package com.zenbenex;

/**
 * Thrown by {@link ProgressSource#validate()} when the source it reports on cannot be used.
 */
public class ResourceException extends Exception {
}
