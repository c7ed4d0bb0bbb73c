package app.core;

/**
 * Factory for creating segment objects from nodes.
 */
public interface SegmentFactory
{
    /**
     * Creates a new segment for the given combination of fromNode and toNode.
     */
    public Annotated create(Node2 fromNode, Node2 toNode, int edge, String locator, boolean round);
}
