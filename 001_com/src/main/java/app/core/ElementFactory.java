package app.core;

/**
 * Factory that creates {@link LocatedParseException} elements.
 */
final class ElementFactory extends ElementFactoryBase {
    /**
     * Creates a new element with the given name.
     *
     * @return the new element.
     * @param name the name of the element.
     */
    @Override
    public Element2 createNamed(String name) {
        return new LocatedParseException(name);
    }

    /**
     * Creates a new element with the given name and options.
     *
     * @return the new element.
     * @see #createNamed(String)
     * @param name the name of the element.
     * @param md the options.
     */
    @Override
    public Element2 createWithLocator(String name, Options md) {
        return new LocatedParseException(name, md);
    }

    /**
     * Creates a new element with the given namespace and name.
     *
     * @return the new element.
     * @see #createNamed(String)
     * @see #createWithLocator(String, Options)
     * @param namespace the namespace of the element.
     * @param n the name of the element.
     */
    @Override
    public Element2 createWithDetail(String namespace, String n) {
        return new LocatedParseException(namespace, n);
    }

    @Override
    public Element2 createWithSource(String namespace, String n, String source) {
        return new LocatedParseException(namespace, n, source);
    }

}
