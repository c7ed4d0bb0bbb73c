/*
 * Derives leading and trailing size triples for the edges of a Node2 (entry 0 minimum, 1
 * preferred, 2 maximum, per measureSide) and combines them with up to four gap triples held in
 * limits. The constructor fills both size arrays only at level 0 or below, and it preallocates
 * limits only above level 1; otherwise mergeLimit or setLimits creates limits on first use.
 * buildSides merges one gap triple into each limits slot. Other code reads the results through the
 * static accessors, which take the solver as their first argument.
 */
package app.core;

final class ConstraintSolver
{
    private final Node2 context;
    private final LayoutTree tree;
    private final Border2 segments[];
    /**
     * Holds four gap triples addressed through indexFor. A slot stays null until mergeLimit or
     * setLimits fills it, unless the constructor preallocated zeroed triples.
     */
    private int limits[][];
    private final int leadingSizes[] = new int[3];
    private final int trailingSizes[] = new int[3];
    private int firstStart;
    private int secondStart;
    private int firstEnd;
    private int secondEnd;
    private int flags;

    private ConstraintSolver(Node2 context, LayoutTree tree, int level, Border2 segments[], Annotated annotations[])
    {
        firstStart = 0x8000303a;
        secondStart = 0x8000303a;
        firstEnd = 0x8000303a;
        secondEnd = 0x8000303a;
        flags = 0;
        this.context = context;
        this.tree = tree;
        this.segments = segments;
        if(level <= 0)
        {
            Annotated x1 = ((annotations != null) ? annotations[0] : null);
            if(x1 == null)
                x1 = tree.leadingSettings().getFirst();
            Annotated x2 = ((annotations != null) ? annotations[1] : null);
            if(x2 == null)
                x2 = tree.trailingSettings().getFirst();
            // Corner hints are used only when both context hints are positive, and then crosswise:
            // with leadingHint 5 and trailingHint 8, leading sides are measured with 8 and
            // trailing sides with 5.
            int cornerMinStart = -1;
            int cornerMaxStart = -1;
            if(context.leadingHint() > 0 && context.trailingHint() > 0)
            {
                cornerMinStart = context.trailingHint();
                cornerMaxStart = context.leadingHint();
            }
            // Leading is measured before trailing on each side because, without corner hints, the
            // trailing measurement takes the leading result for the same side as its index
            // argument.
            for(int side = 0; side <= 2; side++)
            {
                leadingSizes[side] = measureSide(x1, side, true, cornerMinStart);
                trailingSizes[side] = measureSide(x2, side, false, (cornerMaxStart <= 0) ? leadingSizes[side] : cornerMaxStart);
            }

            FloatArrays.normalizeSizes(leadingSizes);
            FloatArrays.normalizeSizes(trailingSizes);
        }
        // Levels above 1 get four zeroed triples, so the first mergeLimit on a slot maxes and mins
        // against 0 in every entry, including entry 2, rather than against 0x1FFF9B.
        if(level > 1)
        {
            limits = new int[4][];
            for(int i = 0; i < limits.length; i++)
                limits[i] = new int[3];

        }
    }

    /**
     * Prefers the annotation's border for this side, resolved against the context tree's leading
     * or trailing hint. Without a border, it asks the context for its minimum, preferred or
     * maximum on the chosen edge for side 0, 1 or any other value, passing eIdx on.
     */
    private int measureSide(Annotated annotation, int side, boolean isStart, int eIdx)
    {
        if(annotation != null && annotation.getEntry(side) != null)
        {
            TreeNode2 range = context.getTree();
            Border2 border = annotation.getEntry(side);
            float len = isStart ? range.leadingHint() : (float)range.trailingHint();
            return border.resolve(len, range, context);
        }
        switch(side)
        {
        case 0:
            return isStart ? context.leadingMinimum(eIdx) : context.trailingMinimum(eIdx);

        case 1:
            return isStart ? context.leadingPreferred(eIdx) : context.trailingPreferred(eIdx);
        }
        return isStart ? context.leadingMaximum(eIdx) : context.trailingMaximum(eIdx);
    }

    /**
     * Fills limits slots 0 to 3 in that order, the same numbers passed to each collectCountsAt
     * call. hc chooses leading or trailing settings for the neighbour annotations, and it sends
     * each neighbour node only to the leading calls when true or only to the trailing calls when
     * false. A null node gives a null annotation.
     */
    private void buildSides(Node2 firstNode, LayoutTree firstTree, Node2 secondNode, LayoutTree secondTree, String cachekey, boolean hc, boolean sl)
    {
        TreeNode2 footprint = context.getTree();
        int majorStart = footprint.leadingHint();
        int majorEnd = footprint.trailingHint();
        Annotated firstAnnotation = (firstNode == null) ? null : (hc ? firstTree.leadingSettings() : firstTree.trailingSettings()).getThird();
        Annotated secondAnnotation = (secondNode == null) ? null : (hc ? secondTree.leadingSettings() : secondTree.trailingSettings()).getSecond();
        mergeLimit(tree.trailingSettings().collectCountsAt(footprint, context, firstAnnotation, hc ? null : firstNode, cachekey, majorEnd, 0, sl), false, true);
        mergeLimit(tree.leadingSettings().collectCountsAt(footprint, context, firstAnnotation, hc ? firstNode : null, cachekey, majorStart, 1, sl), true, true);
        mergeLimit(tree.trailingSettings().collectCountsAt(footprint, context, secondAnnotation, hc ? null : secondNode, cachekey, majorEnd, 2, sl), false, false);
        mergeLimit(tree.leadingSettings().collectCountsAt(footprint, context, secondAnnotation, hc ? secondNode : null, cachekey, majorStart, 3, sl), true, false);
    }

    private void storeBounds(int start, int end, boolean isStart)
    {
        if(isStart)
        {
            firstStart = start;
            firstEnd = end;
        } else
        {
            secondStart = start;
            secondEnd = end;
        }
    }

    /**
     * For the start edge, a set flags bit (1 when isEnd, 2 otherwise) answers true at once.
     * Otherwise the answer is the enabled state of the settings' second annotation when isEnd or
     * its third otherwise, or false when that annotation is null.
     */
    private boolean resolveFlag(boolean isStart, boolean isEnd)
    {
        int result = 0;
        if(isStart)
        {
            result |= isEnd ? 1 : 2;
            if((result & flags) != 0)
                return true;
        }
        Settings settings = tree.settingsFor(isStart);
        Annotated flagAnnotation = isEnd ? settings.getSecond() : settings.getThird();
        if(flagAnnotation == null)
            return false;
        return flagAnnotation.isEnabled();
    }

    /**
     * Pushes all four bounds into the context first, so trailingPreferred(-1) is read after the
     * update. Returns true only for the start edge when firstEnd, the trailing first value and the
     * context's trailing preferred size all differ from the stored preferred state.
     */
    private boolean checkApply(boolean isStart)
    {
        boolean checkUndef = false;
        context.setBounds(firstStart, secondStart, firstEnd, secondEnd);
        return isStart && firstEnd != leadingSizes[1] && tree.trailingSettings().getFirst().getValue() == null && context.trailingPreferred(-1) != trailingSizes[1] ? true : checkUndef;
    }

    private void copySizes(int size[], boolean isStart)
    {
        if(size == null)
            return;
        int arrayedSize[] = isStart ? leadingSizes : trailingSizes;
        arrayedSize[0] = size[0];
        arrayedSize[1] = size[1];
        arrayedSize[2] = size[2];
    }

    /**
     * Stores the given array itself, replacing any merged values, so later writes through the
     * caller's array show up here.
     */
    private void setLimits(int values[], int index)
    {
        if(limits == null)
            limits = (new int[][] {
                null, null, null, null
            });
        limits[index] = values;
    }

    private void mergeLimit(int values[], boolean isStart, boolean isEnd)
    {
        // limits is created even when values is null, so limitsFor can still read a null slot
        // afterwards.
        if(limits == null)
            limits = (new int[][] {
                null, null, null, null
            });
        if(values == null)
            return;
        int index = indexFor(isStart, isEnd);
        int current[] = limits[index];
        // A new slot starts as 0, 0, 0x1FFF9B, so entries 0 and 1 keep the largest value seen and
        // entry 2 the smallest: merging 3,7,50 and then 5,2,40 yields 5,7,40.
        if(current == null)
        {
            current = new int[3];
            current[2] = 0x1FFF9B;
            limits[index] = current;
        }
        current[0] = Math.max(values[0], current[0]);
        current[1] = Math.max(values[1], current[1]);
        current[2] = Math.min(values[2], current[2]);
    }

    /**
     * Maps start-and-end to 1, start only to 3, end only to 0 and neither to 2, matching the order
     * in which buildSides fills the slots.
     */
    private int indexFor(boolean isStart, boolean isEnd)
    {
        return isStart ? (isEnd ? 1 : 3) : (isEnd ? 0 : 2);
    }

    /**
     * Adds the resolved gap on the end side, the edge size and the other gap for one index, then
     * resolves the sum again. It needs limits to exist, since limitsFor indexes it directly.
     */
    private int totalSize(int index, boolean isStart)
    {
        return resolveSize(index, limitSize(index, isStart) + arraySize(index, isStart) + trailingSize(index, isStart));
    }

    private int arraySize(int index, boolean isStart)
    {
        return resolveSize(index, isStart ? leadingSizes[index] : trailingSizes[index]);
    }

    private int limitSize(int index, boolean isStart)
    {
        int limitSizes[] = limitsFor(isStart, true);
        return limitSizes == null ? 0 : resolveSize(index, limitSizes[index]);
    }

    private int trailingSize(int index, boolean isStart)
    {
        int limitSizes[] = limitsFor(isStart, false);
        return limitSizes == null ? 0 : resolveSize(index, limitSizes[index]);
    }

    private int[] limitsFor(boolean isStart, boolean isEnd)
    {
        return limits[indexFor(isStart, isEnd)];
    }

    private int resolveSize(int index, int size)
    {
        // an unset size falls back to 0, or to the upper bound for index 2
        if(size == 0x8000303a)
            return index != 2 ? 0 : 0x1FFF9B;
        else
            return FloatArrays.toSize(size);
    }

    /**
     * Returns false when the trailing score truncates to a nonzero int (0.5 does not block, 1.5
     * does), when no kind is set and check is false, or when a kind other than Border2.NONE is
     * set. Otherwise the context decides.
     */
    private boolean isFlagged(boolean check)
    {
        Float value = tree.trailingSettings().getScore();
        if(value != null)
        {
            int flagValue = value.intValue();
            if(flagValue != 0)
                return false;
        }
        Border2 floatCheck = tree.trailingSettings().getKind();
        if(floatCheck == null ? !check : floatCheck != Border2.NONE)
            return false;
        else
            return context.isEnabled();
    }

    private int combinedSize(int index)
    {
        return context.combine(arraySize(index, true), arraySize(index, false));
    }

    static Node2 getContext(ConstraintSolver solver)
    {
        return solver.context;
    }

    static Settings settingsOf(ConstraintSolver solver, boolean isStart)
    {
        return solver.tree.settingsFor(isStart);
    }

    static int[] sizesOf(ConstraintSolver solver, boolean isStart)
    {
        return isStart ? solver.leadingSizes : solver.trailingSizes;
    }

    static int[] gapsOf(ConstraintSolver solver, boolean isStart, boolean isEnd)
    {
        return solver.limitsFor(isStart, isEnd);
    }

    static boolean pushes(ConstraintSolver solver, boolean isStart, boolean isEnd)
    {
        return solver.resolveFlag(isStart, isEnd);
    }

    static int sizeOf(ConstraintSolver solver, int index, boolean isStart)
    {
        return solver.arraySize(index, isStart);
    }

    static int gapOf(ConstraintSolver solver, int index, boolean isStart, boolean isEnd)
    {
        return isEnd ? solver.limitSize(index, isStart) : solver.trailingSize(index, isStart);
    }

    static int totalOf(ConstraintSolver solver, int index, boolean isStart)
    {
        return solver.totalSize(index, isStart);
    }

    static int baselineOf(ConstraintSolver solver, int index)
    {
        return solver.combinedSize(index);
    }

    /**
     * Returns a fresh two-element array of start and end, so changes to it do not reach the
     * solver.
     */
    static int[] boundsOf(ConstraintSolver solver, boolean isStart)
    {
        return isStart ? new int[] {solver.firstStart, solver.firstEnd} : new int[] {solver.secondStart, solver.secondEnd};
    }

    static void place(ConstraintSolver solver, int start, int size, boolean isStart)
    {
        solver.storeBounds(start, size, isStart);
    }
}
