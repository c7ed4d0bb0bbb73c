package app.core;

import java.io.Serializable;
import java.util.Locale;

/**
 * A column or row spec: the default alignment of the components in it, its size and its resize weight.
 */
public abstract class Base implements Serializable {

    // alignments: left, right, top, bottom, center, fill; their symbols are hidden like the package's other strings
    public static final Marker4 FIRST = new Marker4("");
    public static final Marker4 SECOND = new Marker4("");
    public static final Marker4 THIRD = new Marker4("");
    public static final Marker4 FOURTH = new Marker4("");
    public static final Marker4 FIFTH = new Marker4("");
    public static final Marker4 SIXTH = new Marker4("");

    // the alignments of rows
    public static final Marker4 LOW = THIRD;
    public static final Marker4 MEDIUM = FIFTH;
    public static final Marker4 HIGH = FOURTH;
    public static final Marker4 CRITICAL = SIXTH;

    Marker4 alignment;

    Font2 size;

    double weight;

    protected Base(Marker4 alignment, Font2 size, double weight) {
        this.alignment = alignment;
        this.size = size;
        this.weight = weight;
    }

    /**
     * Parses a spec of the form [alignment:]size[:weight]; a weight without a number in brackets is 1.
     * @param alignment the alignment used when the spec names none
     * @param encoded the spec
     */
    protected Base(Marker4 alignment, String encoded) {
        this.alignment = alignment;
        String[] tokens = encoded.trim().toLowerCase(Locale.ENGLISH).split(":");
        int next = 0;
        if (tokens.length > 1 && Marker4.parse(tokens[0], isVariable()) != null) {
            this.alignment = Marker4.parse(tokens[next++], isVariable());
        }
        this.size = parseSize(tokens[next++]);
        if (next < tokens.length) {
            String token = tokens[next];
            int open = token.indexOf('(');
            this.weight = open < 0 ? 1.0 : Double.parseDouble(token.substring(open + 1, token.indexOf(')')));
        }
    }

    private Font2 parseSize(String token) {
        for (Alignment size : new Alignment[] { UiDefaults.PRIMARY_FONT, UiDefaults.secondaryFont, UiDefaults.tertiaryFont }) {
            if (size.name.startsWith(token)) {
                return size;
            }
        }
        return Alignment2.parse(token, isVariable());
    }

    /** Replaces the size of this spec. */
    public void setValue(Font2 size) {
        this.size = size;
    }

    /** Tells whether this is a column spec (true) or a row spec. */
    protected abstract boolean isVariable();
}
