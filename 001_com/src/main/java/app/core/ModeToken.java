package app.core;

/** Marks the constructor of {@link Mode} that other classes of this package call. */
final class ModeToken {
    private ModeToken() {
    }
}
