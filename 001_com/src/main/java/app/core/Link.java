package app.core;

/**
 * Token that keeps the chains of hidden tokens (whitespace, comments) next to it.
 */
public class Link extends Measure2 {
	protected Link before;
	protected Link after;

	public Link getBefore() {
		return before;
	}

	public void setBefore(Link link) {
		this.before = link;
	}

	public Link getAfter() {
		return after;
	}

	public void setAfter(Link link) {
		this.after = link;
	}
}
