/*
 * Derives type names from a parse tree of Node3 nodes. toModel runs a DottedNameHandler, built
 * with this resolver, over the tree and returns the SetPair it fills. typeName looks at the
 * numeric type of a node's parent, and sometimes of its grandparent. From that it returns one of:
 * the node's label, a trimmed label, or a name built from labels by qualifiedName or pathBetween.
 * For types it does not handle, it returns null.
 */
package com.zenbenex;

import app.core.Node3;

class TypeNameResolver {
    public SetPair toModel(Node3 root) {
        // A new SetPair for each call keeps results from separate roots apart.
        SetPair setPair = new SetPair();
        new DottedNameHandler(this, setPair).visit(root);
        return setPair;
    }

    /**
     * Walks down the first-child chain from start until it reaches a node of type 90, building the
     * string from the back. Each node below the first child prepends its own label followed by its
     * next sibling's label. The type-90 node's label ends up first. Example: first child A, A's
     * child B with next sibling C, and B's child D of type 90 give D, B, C.
     */
    private String qualifiedName(Node3 start) {
        StringBuffer stringBuffer = new StringBuffer(150);
        Node3 current = start.getFirstChild();
        while (current != null) {
            Node3 next = current;
            if (ParseFlags.state == 0) {
                // A first child of type 90 is the whole result, alone.
                if (!(next.getType() == 90 ? false : true)) {
                    stringBuffer.insert(0, current.getLabel());
                    if (ParseFlags.state == 0) break;
                }
                next = start.getFirstChild();
            }
            if (ParseFlags.state == 0) {
                // On the first pass next is the start's first child, so that child adds nothing.
                if (next != current) {
                    stringBuffer.insert(0, current.getNext().getLabel());
                    stringBuffer.insert(0, current.getLabel());
                }
                next = current.getFirstChild();
            }
            current = next;
            if (ParseFlags.state != 0) break;
        }
        return stringBuffer.toString();
    }

    /**
     * Walks the first-child chain from start's first child down to stop, prepending for each node
     * its label and its next sibling's label, with a '.' between them when the node has no child;
     * stop's own label goes in front. Example: first child A with sibling S and first child stop
     * gives stop, A, S.
     */
    private String pathBetween(Node3 start, Node3 stop) {
        StringBuffer stringBuffer = new StringBuffer(150);
        Node3 current = start.getFirstChild();
        while (current != null) {
            Node3 next = current;
            if (ParseFlags.state == 0) {
                if (next == stop) {
                    stringBuffer.insert(0, current.getLabel());
                    break;
                }
                stringBuffer.insert(0, current.getNext().getLabel());
                next = current.getFirstChild();
            }
            if (next == null) {
                stringBuffer.insert(0, '.');
            }
            stringBuffer.insert(0, current.getLabel());
            if (ParseFlags.state != 0) {
                stringBuffer.insert(0, current.getLabel());
            }
            current = current.getFirstChild();
            if (ParseFlags.state != 0) break;
        }
        return stringBuffer.toString();
    }

    /**
     * Name for node, chosen by its parent's type. For one group of types it is the node's own
     * label; for 74 to 76 it is the label trimmed; type 91 defers to the grandparent; any other
     * type gives null.
     */
    private String typeName(TreeNode3 node) {
        TreeNode3 target = node.getParentNode();
        if (ParseFlags.state == 0) {
            switch (target.getType()) {
                case 36: 
                case 37: 
                case 38: 
                case 39: 
                case 43: 
                case 47: 
                case 48: 
                case 80: 
                case 92: 
                case 95: 
                case 96: 
                case 97: 
                case 98: 
                case 99: 
                case 110: 
                case 129: 
                case 130: 
                case 131: 
                case 148: 
                case 149: 
                case 150: 
                case 151: 
                case 152: 
                case 153: 
                case 154: 
                case 155: 
                case 156: 
                case 157: 
                case 158: 
                case 159: 
                case 160: 
                case 161: 
                case 162: 
                case 163: 
                case 164: 
                case 165: 
                case 166: 
                case 167: 
                case 168: 
                case 169: 
                case 170: 
                case 171: 
                case 172: 
                case 175: 
                case 176: {
                    // For these parent types the node's own label is the name; setting target
                    // sends control to the final return.
                    target = node;
                    break;
                }
                case 74: 
                case 75: 
                case 76: {
                    // Drops the first char and trims, so the label "xAb " gives "Ab".
                    return node.getLabel().substring(1).trim();
                }
                case 91: {
                    // Under a type-91 parent, the grandparent's type decides; every inner case
                    // that breaks instead of returning ends in null.
                    switch (node.getParentNode().getParentNode().getType()) {
                        case 36: 
                        case 37: 
                        case 38: 
                        case 39: 
                        case 74: 
                        case 75: 
                        case 76: 
                        case 80: {
                            // Dotted path from the parent down to this node.
                            return this.pathBetween(node.getParentNode(), node);
                        }
                        case 43: {
                            return this.pathBetween(node.getParentNode(), node);
                        }
                        case 47: {
                            // Returns the node's own label when its previous sibling is the
                            // parent; when that sibling is another type-91 node, returns the path
                            // from the sibling to this node.
                            TreeNode3 previous = node.getPreviousSibling();
                            if (previous == node.getParentNode()) return node.getLabel();
                            previous = node.getPreviousSibling();
                            if (previous.getType() == 91) return this.pathBetween(node.getPreviousSibling(), node);
                            break;
                        }
                        case 48: {
                            // The node's own label when its previous sibling is the parent, else
                            // null.
                            TreeNode3 previous = node.getPreviousSibling();
                            if (previous != node.getParentNode()) break;
                            return node.getLabel();
                        }
                        case 91: {
                            // Path from the parent when the great-grandparent has type 48;
                            // otherwise the node's own label only when its next sibling exists and
                            // has type 123.
                            Node3 ancestor = node.getParentNode().getParentNode().getParentNode();
                            if (ancestor.getType() == 48) return this.pathBetween(node.getParentNode(), node);
                            Node3 next = node.getNext();
                            if (next == null) break;
                            next = node.getNext();
                            if (next.getType() != 123) break;
                            return node.getLabel();
                        }
                        case 92: 
                        case 95: 
                        case 96: 
                        case 97: 
                        case 98: 
                        case 99: 
                        case 110: 
                        case 131: 
                        case 148: 
                        case 149: 
                        case 150: 
                        case 151: 
                        case 152: 
                        case 153: 
                        case 154: 
                        case 155: 
                        case 156: 
                        case 157: 
                        case 158: 
                        case 159: 
                        case 160: 
                        case 161: 
                        case 162: 
                        case 163: 
                        case 164: 
                        case 165: 
                        case 166: 
                        case 167: 
                        case 168: 
                        case 169: 
                        case 170: 
                        case 171: 
                        case 172: 
                        case 175: 
                        case 176: {
                            // For this group the name is built by qualifiedName, starting at the
                            // parent.
                            return this.qualifiedName(node.getParentNode());
                        }
                        case 129: {
                            Node3 parent = node.getParentNode();
                            // Path from the parent when the node's previous sibling is its parent.
                            if (parent == node.getPreviousSibling()) return this.pathBetween(node.getParentNode(), node);
                            parent = node.getParentNode().getParentNode();
                            if (parent.getType() != 91) break;
                            return this.pathBetween(node.getParentNode(), node);
                        }
                        default: {
                            break;
                        }
                    }
                    return null;
                }
                default: {
                    return null;
                }
            }
        }
        return target.getLabel();
    }

    /**
     * Static route that lets other classes in the package reach the private typeName through a
     * resolver instance.
     */
    static String typeNameOf(TypeNameResolver typeNameResolver, TreeNode3 node) {
        return typeNameResolver.typeName(node);
    }

    public TypeNameResolver() {
    }
}
