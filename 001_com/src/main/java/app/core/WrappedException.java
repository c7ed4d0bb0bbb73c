/*
 * Checked exception holding either a message or a cause; getMessage falls back to the cause's
 * message when it has none of its own.
 */
package app.core;

public class WrappedException extends Exception {
    protected Throwable cause;

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String getMessage() {
        String ret = super.getMessage();
        if(ret == null) {
            ret = cause != null ? cause.getMessage() : null;
        }
        return ret;
    }
}
