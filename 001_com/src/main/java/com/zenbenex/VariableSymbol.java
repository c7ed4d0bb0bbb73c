package com.zenbenex;

/**
 * A variable of the code model, whose declaring type is found by the references to it (ReferenceMatcher).
 */
public class VariableSymbol extends MemberInfo {

	public VariableSymbol(String name) {
		super(name);
	}

	public void setDeclaringType(MemberInfo type) {
		this.declaringType = type;
	}
}
