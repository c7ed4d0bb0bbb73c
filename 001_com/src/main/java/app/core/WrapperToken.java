package app.core;

/** Marks the constructor of {@link Wrapper2} that its subclasses call. */
final class WrapperToken {
    private WrapperToken() {
    }
}
