package app.core;

/**
 * PredicateBase - Base class for predicates.
 *
 * Provides common default implementations for predicate composition.
 */
public abstract class PredicateBase implements Predicate {

    private static final String text;

    static {
        text = decode("");
    }

    /**
     * Strings are stored XOR-encoded with a five byte key and decoded at class load.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    /**
     * Get the logical complement of this predicate.
     *
     * @return a predicate that is satisfied when this is not
     */
    public Predicate negate() {
        return new NegatedFilter(this);
    }

    /**
     * Get the logical AND of this and another predicate.
     *
     * @param other the other predicate
     * @return a predicate satisfied when both are satisfied
     */
    public Predicate and(Predicate other) {
        return new AndPredicate(this, other);
    }

    /**
     * Get the logical OR of this and another predicate.
     *
     * @param other the other predicate
     * @return a predicate satisfied when either is satisfied
     */
    public Predicate or(Predicate other) {
        return new OrPredicate(this, other);
    }
}
