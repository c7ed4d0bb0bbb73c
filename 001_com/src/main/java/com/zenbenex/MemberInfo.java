package com.zenbenex;

/**
 * A named entry of the code model: a package, a type, a block or a member, and the type that declares it. The
 * visitors that resolve names read it from a node's SYMBOL attribute, which no reader of the program sets yet.
 */
public class MemberInfo {
	private final String name;
	MemberInfo declaringType;

	public MemberInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public MemberInfo getDeclaringType() {
		return declaringType;
	}
}
