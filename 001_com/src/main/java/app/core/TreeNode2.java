/*
 * Extends Node2 with a value, settable bounds, a leaf test, a child array and a depth.
 */
package app.core;

public interface TreeNode2 extends Node2
{
    public abstract Object getValue();

    public void setBounds(int x, int y, int width, int height);

    public abstract boolean isLeaf();

    public abstract Node2[] getChildren2();

    public int getDepth();
}
