package app.core;

import com.zenbenex.Flags;

import java.util.ArrayList;

/**
 * Holds a group of entries together with its evaluation settings and cached values.
 */
class Candidate {
    /** Label */
    private final String name;
    /** Kind of the candidate */
    private final int kind;

    /** Evaluation mode */
    private final int mode;
    /** Case sensitivity flag */
    private final boolean caseInsensitive;
    /** Strict mode flag */
    private final boolean strict;

    /** All entries for this candidate */
    private ArrayList<ConstraintSolver> entries = new ArrayList<ConstraintSolver>(4);
    /** Cached measurement values */
    private int[] cachedValues = null;

    /** Start index of the last evaluation */
    private int startIndex = 0;
    /** End index of the last evaluation */
    private int endIndex = 0;

    /** Mode without a dedicated evaluation */
    private static final int MODE_NONE = 0;
    /** Single entry mode */
    private static final int MODE_SINGLE = 1;
    /** Pair mode */
    private static final int MODE_PAIR = 2;

    private Candidate(String name, int kind, int mode, boolean caseInsensitive, boolean strict) {
        this.name = name;
        this.kind = kind;
        this.mode = mode;
        this.caseInsensitive = caseInsensitive;
        this.strict = strict;
    }

    /**
     * Add entry to collection.
     *
     * @param le entry to add
     */
    private void addEntry(ConstraintSolver le) {
        entries.add(le);
        // Invalidate values cache
        this.cachedValues = null;
    }

    /**
     * Update entry collection.
     *
     * @param entries list with entries to set
     */
    private void setEntries(ArrayList<ConstraintSolver> entries) {
        if (!Flags.USE_ALTERNATE_PATH) {
            if (this.entries == entries) {
                return;
            }
            this.entries = entries;
        }

        // Invalidate values cache
        this.cachedValues = null;
    }

    /**
     * Evaluate the entries with the given settings.
     *
     * @param settings    the configuration to apply
     * @param startIndex  Start evaluation index
     * @param endIndex    End evaluation index
     * @param specificity value passed on to the evaluation
     */
    private void evaluate(Settings settings, int startIndex, int endIndex, int specificity) {
        boolean alternatePath = Flags.USE_ALTERNATE_PATH;
        this.startIndex = startIndex;
        this.endIndex = endIndex;

        Object first = this.entries;
        if (!alternatePath) {
            if (this.entries.size() == 0) {
                return;
            }
            first = this.entries.get(0);
        }

        // The tree is taken from the first entry
        TreeNode2 tree = ConstraintSolver.getContext((ConstraintSolver) first).getTree();

        if (this.mode == MODE_SINGLE) {
            FloatArrays.evaluateAll(tree,this.entries,settings,startIndex,endIndex,this.caseInsensitive,this.strict);
        } else if (this.mode == MODE_PAIR) {
            FloatArrays.evaluateSingle(tree,this.entries,settings,startIndex,endIndex,1,specificity);
        } else {
            FloatArrays.evaluateAllOf(tree, this.entries, settings, startIndex, endIndex, this.caseInsensitive, specificity, this.strict);
        }
    }

    /**
     * Get values for all entries.
     * @return array of values
     */
    private int[] computeValues() {
        if (!Flags.USE_ALTERNATE_PATH && (this.cachedValues == null) && (this.entries.size() > 0)) {
            this.cachedValues = new int[3];

            // First two values depend on the mode
            for(int i = 0; i <= 1; i++) {
                if (this.mode == MODE_SINGLE) {
                    this.cachedValues[i] = FloatArrays.measureSingle(this.entries,i,this.caseInsensitive);
                } else if (this.mode == MODE_PAIR) {
                    int[] pair = FloatArrays.measureRange(this.entries,i,false);
                    this.cachedValues[i] = pair[0] + pair[1];
                } else {
                    this.cachedValues[i] = FloatArrays.measureEntry(this.entries,i,this.caseInsensitive);
                }
            }

            // Third value is fixed
            this.cachedValues[2] = 2097051;
        }
        return this.cachedValues;
    }

    // ========== Package-Private Accessors ==========

    /** Get start index */
    static int getStartIndex(Candidate c) { return c.startIndex; }
    /** Check if strict mode */
    static boolean isStrict(Candidate c) { return c.strict; }
    /** Get end index */
    static int getEndIndex(Candidate c) { return c.endIndex; }
    /** Get entries list */
    static ArrayList getEntries(Candidate c) { return c.entries; }
    /** Get kind */
    static int getKind(Candidate c) { return c.kind; }
    /** Evaluate */
    static void evaluateWith(Candidate c, Settings s, int s1, int e1, int m) { c.evaluate(s, s1, e1, m); }
    /** Get values */
    static int[] getValues(Candidate c) { return c.computeValues(); }

    Candidate(String name, int kind, int mode, boolean caseInsensitive, boolean strict, ConstructionMarker marker) {
        this(name, kind, mode, caseInsensitive, strict);
    }

    /** Set entries */
    static void assignEntries(Candidate c, ArrayList e) { c.setEntries(e); }
    /** Get name */
    static String getName(Candidate c) { return c.name; }
    /** Add entry */
    static void appendEntry(Candidate c, ConstraintSolver e) { c.addEntry(e); }
}
