package com.zenbenex;

/**
 * A member whose declaration can be looked up in the tree, to follow what its value refers to (ResolveVisitor).
 */
public class ResolvableMember extends MemberInfo {

	public ResolvableMember(String name) {
		super(name);
	}
}
