package app.core;

/**
 * Accessor for linked structures - for example a linked chain.
 */
public interface Linkable {
    /**
     * Returns the next object in order of traversal.
     *
     * @return the next object.
     * @throws LookupException if the next object cannot be obtained.
     */
    public Severity getNext() throws LookupException;
}
