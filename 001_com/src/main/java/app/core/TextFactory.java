package app.core;

/** A simple factory that creates {@link Identifier} instances.
 */
class TextFactory implements ResourceLookup  {

	@Override
	public Identifier lookup(final String name) {
		return new Identifier(name);
	}
}
