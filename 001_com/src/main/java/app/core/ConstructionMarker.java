package app.core;

/**
 * Marks the package-private constructors that stand in for private ones (as in {@link Candidate}).
 */
final class ConstructionMarker {
}
