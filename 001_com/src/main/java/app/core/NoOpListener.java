package app.core;

/**
 * Char stream that ignores fill requests.
 */
public final class NoOpListener extends CharStream {
    @Override
    public void fill(int amount) {
    }
}
