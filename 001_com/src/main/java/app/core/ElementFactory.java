package app.core;

/**
 * Factory that creates {@link LocatedParseException} elements.
 */
final class ElementFactory extends NodeFactory {
    /**
     * Creates a new element with the given name.
     *
     * @return the new element.
     * @param name the name of the element.
     */
    @Override
    public Element2 getPath(String name) {
        return new LocatedParseException(name);
    }

    /**
     * Creates a new element with the given name and options.
     *
     * @return the new element.
     * @see #getPath(String)
     * @param name the name of the element.
     * @param md the options.
     */
    @Override
    public Element2 createPath(String name, Namespace md) {
        return new LocatedParseException(name, md);
    }

    /**
     * Creates a new element with the given namespace and name.
     *
     * @return the new element.
     * @see #getPath(String)
     * @see #createPath(String, Namespace)
     * @param namespace the namespace of the element.
     * @param n the name of the element.
     */
    @Override
    public Element2 findPath(String namespace, String n) {
        return new LocatedParseException(namespace, n);
    }

    @Override
    public Element2 buildPath(String namespace, String n, String source) {
        return new LocatedParseException(namespace, n, source);
    }

}
