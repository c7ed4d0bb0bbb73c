/*
 * Checked exception with an optional message and no further state.
 */
package app.core;

public class ValidationException extends Exception {
    public ValidationException() {
    }

    public ValidationException(String message) {
        super(message);
    }
}
