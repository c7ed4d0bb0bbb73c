package app.core;

/**
 * Does nothing, actually.
 *
 */
class EmptyMarker {}
