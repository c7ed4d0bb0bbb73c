package com.zenbenex;

/**
 * A wrapper to contain objects and invoke their overridden {@link #toString()} method.
 */
public class Wrapper {
    private final Object value;

    /**
     * Constructs a wrapper for a {@code null} object.
     */
    public Wrapper() {
        this(null);
    }

    /**
     * Constructs a wrapper for an object.
     * @param value an object that needs to be wrapped.
     */
    public Wrapper(Object value) {
        this.value = value;
    }

    /**
     * Returns the {@code toString} result of the wrapped value, or of this wrapper if there is no value.
     */
    @Override
    public String toString() {
        return value != null ? value.toString() : super.toString();
    }
}
