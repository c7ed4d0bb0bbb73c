package app.core;

/**
 * A node that can stand in the content list of a {@link NodeList3}.
 */
public interface Visitor2 {
}
