package app.core;

public interface Node3 {
    boolean isSiblingOf(Node3 other);

    void addChild(Node3 child);

    String toString();

    String getName();

    int getLine();

    int getColumn();

    void setType(int type);

    boolean isChildOf(Node3 root);

    boolean contains(Node3 other);

    Channel intersectWith(Node3 other);

    Channel unionWith(Node3 other);

    int getType();

    int getNumberOfChildren();

    boolean isAncestorOf(Node3 searchNode);

    boolean canAttach(Node3 other);

    Node3 getFirstChild();

    void moveTo(Node3 root);

    void setAttribute(int attributes, String symbol);

    void setProperties(Severity severity);

    void setFirstChild(Node3 child);

    void setNext(Node3 node);

    String getText();

    void setLabel(String label);

    String getLabel();

    Node3 getNext();
}
