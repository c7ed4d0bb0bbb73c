package com.zenbenex;

import app.core.Link;
import app.core.Linkable;
import app.core.LinkableFilter;
import app.core.LookupException;
import app.core.Severity;

public class ResultChainIterator extends LinkableFilter {
    public ResultChainIterator(final Linkable linkable) {
        super(linkable);
    }
    
    @Override
    public Severity nextResult() throws LookupException {
        final int flag = Flags.flag;
        this.advance();
        Link sev = null;
        while (filter.accepts(this.lookAhead(1).getValue())) {
            this.current = this.lookAhead(1);
            this.current.setBefore(sev);
            if (flag != 0) {
                break;
            }
            if (sev != null) {
                sev.setAfter(this.current);
            }
            sev = this.current;
            this.advance();
            if (flag != 0) {
                break;
            }
        }
        if (flag != 0) {
            return sev;
        }
        if (sev != null) {
            this.result.setBefore(sev);
        }
        return this.result;
    }
    
    public void clearState() {
        this.result = null;
        this.pending = null;
        this.current = null;
    }
}
