/*
 * Extends Element2 with a start and end position, each -1 until set; the constructors only pass
 * their arguments on to Element2, and the getters report the positions.
 */
package app.core;

/**
 * Element that also carries a start and end position.
 * Positions are -1 until set.
 */
public class LocatedParseException extends Element2 {
    /**
     * Package-private with no setter here, so only code in app.core can record a position.
     */
    int line=-1;
    int column=-1;
    int endLine=-1;
    int endColumn=-1;

    public LocatedParseException() {
    }

    public LocatedParseException(String detail) {
        super(detail);
    }

    public LocatedParseException(String namespace, String detail) {
        super(namespace, detail);
    }

    public LocatedParseException(String namespace, Namespace md) {
        super(namespace, md);
    }

    public LocatedParseException(String namespace, String n, String detail) {
        super(namespace, n, detail);
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public int getEndLine() {
        return endLine;
    }

    public int getEndColumn() {
        return endColumn;
    }
}
