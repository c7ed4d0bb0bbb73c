/*
 * Holds tokens pulled from a Linkable so a parser can look several tokens ahead and backtrack.
 * lookahead(n) counts from 1 past lookaheadOffset and fills the buffer on demand; mark saves the
 * offset and rewind restores it. deferRelease only counts a release, which takes effect at the
 * next fill, mark or rewind.
 */
package app.core;

public class LookaheadBuffer {
	MatchEntry buffer;
	int lookaheadOffset = 0;
	int markDepth = 0;
	int pendingReleases = 0;
	
	protected Linkable source;

	public LookaheadBuffer(Linkable source) {
		this.source = source;
		buffer = new MatchEntry(1);
	}

	public final void deferRelease() {
		pendingReleases++;
	}

	public Linkable getSource() {
		return source;
	}

	public final int lookaheadType(int n) throws LookupException {
		fill(n);
		// With lookaheadOffset 2 and n 3, fill reads until size is 5 and index 4 is returned.
		return buffer.get(lookaheadOffset+n-1).getValue();
	}

	public final Severity lookahead(int n) throws LookupException {
		fill(n);
		return buffer.get(lookaheadOffset+n-1);
	}

	public final int mark() {
		releaseDeferred();
		markDepth++;
		return lookaheadOffset;
	}

	public final void reset() {
		// Drops all buffered tokens and pending releases, so the next fill pulls from the source
		// again.
		markDepth = lookaheadOffset = pendingReleases = 0;
		buffer.clear();
	}

	public final void rewind(int m) {
		releaseDeferred();
		lookaheadOffset = m;
		// Each rewind closes one mark, so calls should pair with mark.
		markDepth--;
	}

	public void setSource(Linkable source) {
		this.source = source;
	}
	
	private void fill(int n) throws LookupException {
		releaseDeferred();
		while (buffer.size < n+lookaheadOffset) {
			buffer.add(source.getNext());
		}
	}

	// While marked, deferred releases only advance the offset; otherwise they drop buffered tokens.
	private void releaseDeferred() {
		while (pendingReleases > 0) {
			if (markDepth > 0) {
				lookaheadOffset++;
			} else {
				buffer.release();
			}
			pendingReleases--;
		}
	}
}
