package app.core;

/**
 * Exception declared by Linkable.getNext, with an optional message.<p>
 *
 * @see app.core.ValidationException
 */
public class LookupException extends ValidationException {
   public LookupException() { super(); }

   public LookupException(String message) { super(message); }
}
