/*
 * Declares the contract for a tree node that is linked through a first child and a next sibling.
 * Nodes carry a type, text, label and source line and column. They can be compared or searched as
 * single nodes, as sibling lists or as whole trees, each either fully or partially.
 */
package app.core;

public interface Node3 {
    boolean equalsNode(Node3 other);

    void addChild(Node3 child);

    String toString();

    String toStringTree();

    int getLine();

    int getColumn();

    void setType(int type);

    boolean equalsList(Node3 other);

    boolean equalsListPartial(Node3 other);

    Channel findAll(Node3 other);

    Channel findAllPartial(Node3 other);

    int getType();

    int getNumberOfChildren();

    boolean equalsTree(Node3 other);

    boolean equalsTreePartial(Node3 other);

    Node3 getFirstChild();

    void initialize(Node3 node);

    void initialize(int type, String text);

    void initialize(Severity token);

    void setFirstChild(Node3 child);

    void setNext(Node3 node);

    String toStringList();

    void setLabel(String label);

    String getLabel();

    Node3 getNext();
}
