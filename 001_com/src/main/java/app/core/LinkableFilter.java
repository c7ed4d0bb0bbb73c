package app.core;

/**
 * Token stream that hands on the tokens of its source and leaves it to a subclass to link
 * the tokens of the filter's types to the token handed on, as hidden tokens.
 */
public abstract class LinkableFilter extends FilteredTokenStream {
	/** The hidden token being linked. */
	protected Link current;
	/** The token handed on by this call. */
	protected Link result;
	/** The next token of the source, not yet consumed. */
	protected Link pending;

	public LinkableFilter(Linkable source) {
		super(source);
	}

	protected void advance() throws LookupException {
		pending = (Link) source.getNext();
	}

	protected Link lookAhead(int n) {
		return pending;
	}

	/**
	 * Consumes the result and links the hidden tokens that follow it; returns the result.
	 */
	public abstract Severity nextResult() throws LookupException;

	/**
	 * Returns the next token that is not of the filter's types. Hidden tokens ahead of the first one are linked
	 * to each other and kept in current, to come before it.
	 */
	@Override
	public Severity getNext() throws LookupException {
		if (pending == null) {
			advance();
			while (filter.accepts(pending.getValue())) {
				if (current != null) {
					current.setAfter(pending);
					pending.setBefore(current);
				}
				current = pending;
				advance();
			}
		}
		result = pending;
		return nextResult();
	}
}
