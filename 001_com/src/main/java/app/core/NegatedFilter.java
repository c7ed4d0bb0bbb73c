/*
 * Wraps another Predicate and inverts its answer: test asks the wrapped predicate and flips the
 * result when Flags.filterState is 0. negate hands back the wrapped predicate itself, so negating
 * twice gives the original object rather than a second wrapper. equals, hashCode and toString are
 * all derived from the wrapped predicate.
 */
package app.core;

import com.zenbenex.Flags;

/**
 * Negates the result of application of the original predicate.
 * 
 *
 */
final class NegatedFilter extends PredicateBase {

    private static final String label;
    private static final String prefix;
    
    private Predicate predicate;
    
    public NegatedFilter(final Predicate predicate) {
        super();
        this.predicate = predicate;
    }
    
    @Override
    public boolean test(final Object arg0) {
        // The wrapped predicate is always evaluated first; only its result is changed.
        boolean result = predicate.test(arg0);
        if (Flags.filterState == 0) {
            result = !result;
        }
        return result;
    }
    
    @Override
    public Predicate negate() {
        // Returns the wrapped instance itself, so no new object is created.
        return predicate;
    }
    
    @Override
    public boolean equals(final Object obj) {
        int mode = Flags.filterState;
        Object target = this;
        if (mode == 0) {
            if (target == obj) {
                return true;
            }
            target = obj;
        }
        // In mode 0 target is obj, so this checks the other object's type; otherwise target is
        // this and the check is true.
        boolean result = target instanceof NegatedFilter;
        if (mode == 0) {
            if (result) {
                final NegatedFilter rhs = (NegatedFilter) obj;
                // Two negated filters are equal when their wrapped predicates are equal.
                return predicate.equals(rhs.predicate);
            }
            result = false;
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        // Bitwise complement keeps the hash consistent with equals while differing from the
        // wrapped predicate's own hash, e.g. 5 becomes -6.
        return ~predicate.hashCode();
    }
    
    @Override
    public String toString() {
        return new StringBuffer(64)
                .append(prefix)
                .append(predicate.toString())
                .append("")
                .toString();
    }
    
    /* Reverses the XOR scrambling applied to the string constants. */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // Runs once when the class loads, before any toString can read prefix.
        prefix = decode("");
        label = decode("");
    }
}
