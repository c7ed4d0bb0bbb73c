package com.zenbenex;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Chains zero or more file filters.</p>
 * 
 */
public class FilterChain implements FilenameFilter {
	public static final int MODE_AND = 1;
	public static final int MODE_OR = 2;

    private boolean plainAdded;
    private boolean invertedFirst;
    private int mode = MODE_OR;
    private List filters = new ArrayList(5);

    private static final FilenameFilter[] EMPTY = new FilenameFilter[0];

    /**
     * <p>Constructs new chain with "or" mode.</p>
     * 
     * @see #MODE_OR
     */
    public FilterChain() {
        this(MODE_OR);
    }

    /**
     * <p>Constructs new chain with given mode.</p>
     * 
     * @param mode chain mode ({@link #MODE_AND "and"} or {@link #MODE_OR "or"})
     * @see #MODE_AND
     * @see #MODE_OR
     */
    public FilterChain(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (mode == MODE_AND) return acceptAll(dir, name);
		return acceptAny(dir, name);
    }

    public void add(FilenameFilter filter) {
		if (filter instanceof WildcardFileFilter) {
			if (((WildcardFileFilter)filter).isInverted()) {
				filters.add(0, filter); // exclusions precede positives
				invertedFirst = true;
			} else {
				plainAdded = true;
				filters.add(filter);
			}

			// mixing inverted and plain filters switches to "and" mode
			if (invertedFirst && plainAdded) {
				setMode(MODE_AND);
			}
		} else {
			filters.add(filter);
		}
    }

    public void clear() {
        filters.clear();
		invertedFirst = plainAdded = false;
    }

    public boolean contains(FilenameFilter filter) {
        for (int i = 0, n = filters.size() ; i < n ; i++) {
            if (filters.get(i) == filter) return true;
        }
        return false;
    }

    public FilenameFilter[] getFilters() {
        return (FilenameFilter[])(new ArrayList(filters).toArray(EMPTY));
    }

    public int getMode() {
        return mode;
    }

    public void remove(FilenameFilter filter) {
        filters.remove(filter);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int size() {
        return filters.size();
    }

    private boolean acceptAny(File dir, String name) {
        if (filters.isEmpty()) return true;
        for (int i = 0, n = filters.size(); i < n; i++) {
            if (((FilenameFilter)filters.get(i)).accept(dir, name)) return true;
        }
        return false;
    }

    private boolean acceptAll(File dir, String name) {
        // with an inverted filter in the chain, plain wildcard filters pass only once one of them has accepted
        boolean invertedAccepted = false;
        for (int i = 0, n = filters.size(); i < n; i++) {
            FilenameFilter filter = ((FilenameFilter)filters.get(i));
            if (filter instanceof WildcardFileFilter) {
                WildcardFileFilter wFilter = (WildcardFileFilter)filter;
                boolean accepted = filter.accept(dir, name);
                if (wFilter.isInverted()) {
                    if (accepted) invertedAccepted = true;
                } else {
                    if (invertedFirst && !invertedAccepted) return false;
                    if (!accepted) return false;
                }
            } else {
                if (!filter.accept(dir, name)) return false;
            }
        }
        return true;
    }

}
