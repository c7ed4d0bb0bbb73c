/*
 * Tree visitor that compares each node's SYMBOL attribute with a key and follows resolvable
 * members through NodeComparator to look for a cycle that leads back to target. It reports results
 * through the shared one-element found array, which the caller can still read after the visit. The
 * seen map records nodes already explored, so each node is followed at most once. markDone is
 * called on a direct match and when a cycle is found.
 */
package com.zenbenex;

import java.util.Map;

import app.core.Node3;

class ResolveVisitor extends ProcessingVisitor
{

    @Override
    public void visitNode(Node3 node)
    {
        int flag = TextState.flag;
        MemberInfo member = (MemberInfo)((TreeNode3)node).getAttribute(Attr.SYMBOL);
        // With TextState.flag at zero a node counts only when its symbol is the key object itself;
        // with any other value every visited node is marked found.
        if(flag == 0)
        {
            if(member == null)
                return;
            if(member == key)
            {
                found[0] = true;
                markDone();
            }
        } else
        {
            found[0] = true;
            markDone();
        }

        if(member instanceof ResolvableMember)
        {
            Node3 next = NodeComparator.searchNode(resolver, source, member);
            // Checking seen before adding the node keeps a node reached twice from being searched
            // again, which stops endless recursion through members that refer to each other.
            boolean matched = seen.containsKey(next);
            if(flag == 0)
            {
                if(matched)
                    return;
                seen.put(next, null);
                // Records the node first, then asks NodeComparator whether a cycle starting there
                // reaches target, sharing the same seen map.
                found[0] = NodeComparator.findCycleStartingAt(resolver, next, target, seen);
                matched = found[0];
            }
            if(!matched)
                return;
            markDone();
        }
    }

    ResolveVisitor(NodeComparator verifier, Object node, boolean flag[], TreeNode3 astnode, Map map, TreeNode3 astnode1)
    {
        resolver = verifier;
        key = node;
        // A one-element array so the result written here stays visible to the code that created
        // the visitor.
        found = flag;
        source = astnode;
        seen = map;
        target = astnode1;
    }

    final Object key;
    final boolean found[];
    final TreeNode3 source;
    final Map seen;
    final TreeNode3 target;
    final NodeComparator resolver;
}
