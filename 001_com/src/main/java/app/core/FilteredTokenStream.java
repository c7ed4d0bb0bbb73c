/*
 * Wraps another Linkable and passes on its tokens, dropping each one whose value the Event2 filter
 * accepts; the filter starts as a fresh Event2 and can be replaced or given a limit.
 */
package app.core;

public class FilteredTokenStream implements Linkable {

	protected Linkable source;
	protected Event2 filter;
	
	public FilteredTokenStream(Linkable source) {
		this.source = source;
		this.filter = new Event2();
	}
	
	public void setLimit(int l) {
		this.filter.setLimit(l);
	}
	
	public void setFilter(Event2 c) {
		this.filter = c;
	}
	
	/**
	 * Returns the next token from the source, skipping those the filter matches.
	 */
	@Override
	public Severity getNext() throws LookupException {
		Severity nte = source.getNext();
		// Stops at the first token the filter rejects, or at null when the source runs out.
		while (nte != null) {
			if (!filter.accepts(nte.getValue())) {
				break;
			}
			nte = source.getNext();
		}
		return nte;
	}
	
}
