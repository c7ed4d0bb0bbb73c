package com.zenbenex;

import app.core.Event2;
import app.core.Link;
import app.core.Linkable;
import app.core.LinkableFilter;
import app.core.LookupException;
import app.core.Severity;

public class ResultChainIterator extends LinkableFilter {
    public ResultChainIterator(final Linkable linkable) {
        super(linkable);
    }
    
    /**
     * Hands on the result with the hidden tokens read after the previous result as the ones before it, and links
     * the hidden tokens that follow it: the first after the result, each one before and after its neighbours.
     */
    @Override
    public Severity nextResult() throws LookupException {
        final int flag = Flags.flag;
        this.result.setBefore(this.current);
        this.current = null;
        this.advance();
        Link sev = this.result;
        while (filter.accepts(this.lookAhead(1).getValue())) {
            final Link hidden = this.lookAhead(1);
            sev.setAfter(hidden);
            if (sev != this.result) {
                hidden.setBefore(sev);
            }
            sev = this.current = hidden;
            this.advance();
            if (flag != 0) {
                break;
            }
        }
        return this.result;
    }

    /** Adds the types of the set to the hidden ones. */
    public void addEvent(final Event2 types) {
        this.filter.or(types);
    }

    /** Adds a type to the hidden ones. */
    public void addToken(final int type) {
        this.filter.setLimit(type);
    }
    
    public void clearState() {
        this.result = null;
        this.pending = null;
        this.current = null;
    }
}
