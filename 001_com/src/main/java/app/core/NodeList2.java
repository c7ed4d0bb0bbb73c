package app.core;

/**
 * Linked structure that keeps the chains of links found before and after
 * the element it was initialized from.
 *
 * @see Severity
 * @see Link
 */
public class NodeList2 extends LinkBase {
    protected Link first;
    protected Link last;

    public NodeList2() {
    }

    public NodeList2(Severity severity) {
        super(severity);
    }

    @Override
    public Object clone() {
        NodeList2 cbs = (NodeList2) super.clone();

        if (first != null) {
            cbs.first = (Link) first.clone();
            Link current = cbs.first.getAfter();
            Link previous = cbs.first;

            while (current != null) {
                Link n = (Link) current.clone();
                n.setBefore(previous);
                previous.setAfter(n);
                previous = n;
                current = current.getAfter();
            }
        }

        if (last != null) {
            cbs.last = (Link) last.clone();
            Link current = cbs.last.getBefore();
            Link next = cbs.last;

            while (current != null) {
                Link n = (Link) current.clone();
                n.setAfter(next);
                next.setBefore(n);
                next = n;
                current = current.getBefore();
            }
        }

        return cbs;
    }

    /**
     * Returns the first element of this list.
     *
     * @return the first element of this list.
     */
    public Link getFirst() {
        return first;
    }

    /**
     * Returns the last element of this list.
     *
     * @return the last element of this list.
     */
    public Link getLast() {
        return last;
    }

    @Override
    public void initialize(Severity link) {
        Link ll = (Link) link;
        super.initialize(ll);
        this.last = ll.getBefore();
        this.first = ll.getAfter();
    }

}
