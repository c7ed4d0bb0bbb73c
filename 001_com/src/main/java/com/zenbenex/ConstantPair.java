package com.zenbenex;

/**
 * The kinds of source file that the settings group file names under (GroupEditorPanel) and that a session reads
 * (Session.getConstant, PathResolver.resolve). PAIR_I is the kind of Java sources, which ScriptParser reads.
 */
public enum ConstantPair {
	PAIR_F, PAIR_I, PAIR_M, PAIR_N
}
