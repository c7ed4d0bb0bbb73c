/*
 * Singleton factory that creates, copies and links TreeNode3 nodes for the TreeFactory base,
 * keeping parent and previousSibling in step with the next and first-child chains. A first child's
 * previousSibling is its parent, and each later sibling's previousSibling is the sibling before
 * it. Appending and re-rooting work on a TreePair whose b field holds the root and whose a field
 * holds the child that links continue from, and a() is called on the pair after each change.
 * Copies recurse: a(Node3) copies a node and passes its children to d, which copies each sibling
 * through a(Node3) again. A nonzero NodeFlags.mode makes several methods skip their checks or stop
 * early.
 */
package com.zenbenex;

import app.core.Node3;
import app.core.Severity;
import app.core.TreeFactory;
import app.core.TreePair;

/**
 * Node mutation general operations.
 */
public class NodeOperations extends TreeFactory {
    
    private static final String strings;
    
    static {
        // Each character is XORed with a key chosen by its index modulo 5; the result is handed to
        // the base field c in the constructor.
        char[] cs = "".toCharArray();
        int l = cs.length;
        for(int i=0;i<l;i++) {
            char c = cs[i];
            switch(i%5) {
                case 0:
                    cs[i] = (char)(c ^ 87);
                    break;
                case 1:
                    cs[i] = (char)(c ^ 89);
                    break;
                case 2:
                    cs[i] = (char)(c ^ 58);
                    break;
                case 3:
                    cs[i] = (char)(c ^ 36);
                    break;
                default:
                    cs[i] = (char)(c ^ 75);
            }
        }
        strings = new String(cs).intern();
    }
    
    /**
     * INSTANCE is declared after the static block because static initializers run in textual
     * order, so strings is already set when the constructor reads it.
     */
    private static final NodeOperations INSTANCE = new NodeOperations();
    
    
    private NodeOperations() {
        c = strings;
        a = TreeNode3.class;
    }
        
    public static NodeOperations getInstance() {
        return INSTANCE;
    }
    
    /**
     * Appends a node to the root of the pair, after its current last child.
     * 
     * @param n node to append
     */
    @Override
    public void b(TreePair d, Node3 n) {
        int mode = NodeFlags.mode;
        // In mode 0, a null node is ignored.
        if (mode == 0 && n == null) {
            return;
        }
        TreeNode3 w1 = (TreeNode3) n;
        // On an empty pair, the node becomes both the root and the last child, and nothing is
        // linked.
        if (mode == 0 && d.b == null) {
            d.b = w1;
            d.a = w1;
            d.a();
            return;
        }
        TreeNode3 w2 = (TreeNode3) d.b;
        int type = w2.getType();
        boolean copyEnd;
        // Outside the listed root types, the root's end is moved to the new child's end only when
        // the child's position is known.
        if (mode != 0) {
            copyEnd = type != 0;
        } else {
            // roots of type 48 and 28 keep their own end position
            switch(type) {
            case 48:
            case 28:
                copyEnd = false;
                break;
            default:
                copyEnd = w1.isPositionKnown();
            }
        }
        if (copyEnd) {
            w2.endLine = w1.endLine;
            w2.endColumn = w1.endColumn;
        }
        // With no last child yet, the node becomes the root's first child, so its previousSibling
        // is the root itself.
        if (mode == 0 && d.a == null) {
            d.b.setFirstChild(w1);
            w1.parent = w2; w1.previousSibling = w2;
        } else {
            d.a.setNext(w1);
            w1.parent = w2; w1.previousSibling = (TreeNode3) d.a;
        }
        // the siblings of the appended node share its parent
        TreeNode3 wnext = (TreeNode3) w1.getNext();
        // Any nodes already chained after the appended one are reparented to the root, but d.a
        // still becomes the appended node itself.
        while(wnext!=null) {
            wnext.parent = w2;
            wnext = (TreeNode3) wnext.getNext();
            if (mode != 0) {
                d.a();
                return;
            }
        } 
        d.a = w1;
        d.a();
    }
    
    @Override
    public Node3 a() {
        return new TreeNode3();
    }
    
    @Override
    public Node3 b(int width) {
        return new TreeNode3(width, null);
    }
    
    @Override
    public Node3 c(Node3 n2) {
        // A null input gives a null copy; otherwise a new node is filled from the original through
        // initialize.
        if (n2 == null) return null;
        Node3 cn = new TreeNode3();
        cn.initialize(n2);
        return cn;
    }
    
    @Override
    public Node3 a(Severity props) {
        Node3 cn = new TreeNode3();
        cn.initialize(props);
        return cn;
    }
    
    /**
     * @return copies of the given node and its following siblings
     */
    @Override
    public Node3 d(Node3 n) {
        // s1 is a deep copy of n, made by a(Node3), which also copies n's children.
        int mode = NodeFlags.mode;
        TreeNode3 s1 = (TreeNode3) a(n);
        // The first copy takes the original's parent as both its parent and its previousSibling.
        if (mode == 0 && s1 != null) {
            TreeNode3 n3 = (TreeNode3) n;
            s1.parent = n3.parent;
            s1.previousSibling = n3.parent;
        }
        TreeNode3 w = s1;
        TreeNode3 w2;
        // Each pass copies the next original sibling; on the last pass n becomes null, a(null)
        // returns null in mode 0, and setNext(null) ends the copied chain.
        while (n != null) {
            n = n.getNext();
            w2 = (TreeNode3) a(n);
            w.setNext(w2);
            if (mode != 0) {
                return w2;
            }
            if (w2!=null) {
                w2.previousSibling = w;
                w2.parent = s1.parent;
            }
            w = (TreeNode3) w.getNext();
        }
        return s1;
    }

    /**
     * @param s1
     * @return copies the node object provided and its children
     */
    @Override
    public Node3 a(Node3 s1) {
        int mode = NodeFlags.mode;
        if (mode == 0 && s1 == null) return null;
        // In mode 0, wn1 is the node that the base's b produces for s1, and only its children are
        // copied here.
        TreeNode3 wn1 = (TreeNode3) (mode == 0 ? b(s1) : s1);
        TreeNode3 wp1 = (TreeNode3) s1.getFirstChild();
        if (mode != 0) {
            return wp1;
        }
        // The children are copied as one sibling list by d and then relinked, so every copy's
        // parent is wn1 and the first copy's previousSibling is wn1.
        if (wp1 != null) {
            TreeNode3 wp2 = (TreeNode3) d(wp1);
            TreeNode3 w = wn1;
            TreeNode3 cur = wp2;
            while (cur != null) {
                cur.parent = wn1;
                cur.previousSibling = w;
                w = cur;
                cur = (TreeNode3) cur.getNext();
            }
            wn1.setFirstChild(wp2);
        }
        return wn1;
    }
    
    /**
     * Reports the given error message.
     * 
     * @param string
     */
    @Override
    public void a(String string) {
         EventBus.log.error(string);
    }
    
    /**
     * Builds a tree from the given nodes: the first one becomes the root,
     * the others are appended as its children.
     * 
     * @param nodes
     */
    @Override
    public Node3 a(Node3[] nodes) {
        int mode = NodeFlags.mode;
        if (mode == 0) {
            // In mode 0, a null or empty array yields null.
            if (nodes == null) return null;
            if (nodes.length == 0) return null;
        }
        TreeNode3 w1 = (TreeNode3) nodes[0];
        boolean b = false;
        if (mode != 0) {
            b = w1.isPositionKnown();
            return w1;
        }
        // Any children the root already had are dropped, and b records whether the root already
        // has a position, which stops it from being overwritten later.
        if (w1 != null) { 
            w1.setFirstChild(null);
            b = w1.isPositionKnown();
        }
        TreeNode3 linker = null;
        for (int i = 1; i < nodes.length; i++) {
            // Null entries are skipped, so the array may contain gaps.
            if (nodes[i] == null) continue;
            TreeNode3 current = (TreeNode3) nodes[i];
            // If nodes[0] is null, the first non-null entry becomes the root and also the link
            // point for the entries after it.
            if (w1 == null) {
                w1 = linker = current;
            } else if (linker == null) {
                w1.setFirstChild(nodes[i]);
                linker = current;
                linker.parent = w1;
                linker.previousSibling = w1;
            } else {
                linker.setNext(nodes[i]);
                TreeNode3 prev = linker;
                linker = current;
                linker.parent = w1;
                linker.previousSibling = prev;
            }
            // the root takes its position from the first positioned child
            if (!b && current.isPositionKnown()) {
                // unwrap lets a wrapping child lend the position of the first node inside it.
                TreeNode3 y = unwrap(current);
                w1.startLine = y.startLine;
                w1.startColumn = y.startColumn;
                w1.endLine = y.endLine;
                w1.endColumn = y.endColumn;
                w1.setStartOffset(y.getStartOffset());
                b = true;
            }
            // An entry may bring its own chain of followers; they are reparented to the root, and
            // linker moves to the last of them.
            while (linker.getNext() != null) {
                TreeNode3 prev = linker;
                linker = (TreeNode3) linker.getNext();
                linker.parent = w1;
                linker.previousSibling = prev;
            }
        }
        if (w1 == null || !w1.isPositionKnown()) {
            return w1;
        }
        if (linker != null) {
            if (linker.isPositionKnown()) {
                // When the last child has a position, the root's end is stretched to that child's
                // end unless NodeUtil.keepsEndPosition says the root keeps its own.
                if (!NodeUtil.keepsEndPosition(w1))  { 
                    w1.endLine = linker.endLine;
                    w1.endColumn = linker.endColumn;
                }
                return w1;
            }
            linker.startLine = w1.startLine;
            linker.startColumn = w1.startColumn+1;
            linker.endLine = w1.endLine;
            linker.endColumn = w1.endColumn-1;
        }
        return w1;
    }
    
    /**
     * Makes the given node the new root of the pair, with the former root
     * as its children.
     * @param lastAttach the pair holding the current root
     * @param m the new root
     */
    @Override
    public void a(TreePair lastAttach, Node3 m) {
        int mode = NodeFlags.mode;
        if (mode == 0) {
            // In mode 0, a null new root is ignored, and the old root becomes a child of m before
            // the pair is updated.
            if (m == null) return;
            m.addChild(lastAttach.b);
        }
        // The old root becomes the pair's last child, so later appends continue after it.
        lastAttach.a = lastAttach.b;
        lastAttach.a();
        TreeNode3 x = (TreeNode3) lastAttach.b;
        // The old root and every sibling chained after it are reparented to m.
        while (x != null) {
            x.parent = (TreeNode3) m;
            x = (TreeNode3) x.getNext();
            if (mode != 0) {
                return;
            }
        }
        lastAttach.b = m;
    }
    
    /**
     * Descends into the first child of wrapping nodes of type 47 and 91.
     */
    private TreeNode3 unwrap(Node3 n) {
        if (NodeFlags.mode == 0) {
            // The method recurses through nested nodes of the listed types until it reaches a node
            // of another type.
            switch(n.getType()) {
                case 47:
                case 91:
                    return unwrap(n.getFirstChild());
                default:
                    break;
            }
        }
        return (TreeNode3) n; 
    }
}
