package app.core;

/**
 * Thrown by a token stream to have its reader ask again, e.g. after the current stream was switched.
 */
public class Fragment extends LookupException {
}
