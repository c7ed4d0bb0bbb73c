package com.zenbenex;

import java.util.Map;

/**
 * The settings that the printers read (WriteContext.getSettings), taken from the settings map when the context is
 * made. Each is looked up under a key of the program's settings and falls back to the default that the program gives
 * that key: the booleans take keys in the order in which SettingsDefaults sets them, with its defaults; the modes and
 * the flags take the keys of their kinds, with the defaults in DefaultValues. A mode or flag value that names none of
 * its kind's values leaves the setting null. The keys are hidden (blank) strings and so equal one another: a map that
 * holds any of them answers every lookup with its one value.
 */
final class PrintSettings {
	/** Spaces around an operator that TextWriter2 writes. */
	final boolean bodyBefore;
	final boolean bodyAfter;
	/** Spaces around a binary operator. */
	final boolean spaceBefore;
	final boolean spaceAfter;
	/** A space after a keyword that the children follow (TreeWriter). */
	final boolean printSpace;
	/** A space between a statement's keyword and its parenthesized part. */
	final boolean padAfterTag;
	/** A space after the label of a labelled element (ElementVisitor). */
	final boolean spaceAfterLabel;
	/** A line break before the resources of a try statement. */
	final boolean breakBefore;
	/** A line break before the operator of a postfix expression. */
	final boolean breakBeforeLabel;
	/** A space before the marker of a variable parameter. */
	final boolean prefixEnabled;
	/** Spaces after the unary operators: sign, increment and decrement, negation. */
	final boolean spaceAfterFirstGroup;
	final boolean spaceAfterSecondGroup;
	final boolean spaceAfterThirdGroup;
	/** Spaces inside the parentheses of a statement. */
	final boolean spacingBefore;
	final boolean spacingAfter;
	/** A line break after a method's type. */
	final boolean trailing;
	/** The modes set while a node's children (TreeWriter) or a method's body (CodeGenerator) are written. */
	final ConnectionMode defaultMode;
	final ConnectionMode marker;
	/** BIT_4_FLAG: a line break after a declaration's modifiers; after a class keyword; a name check. */
	final ModifierFlags kind;
	final ModifierFlags secondBreak;
	final ModifierFlags nameCheck;

	PrintSettings(Map map) {
		bodyBefore = flag(map, ConstantTable.aj, true);
		bodyAfter = flag(map, ConstantTable.En, true);
		spaceBefore = flag(map, ConstantTable.xg, true);
		spaceAfter = flag(map, ConstantTable.Cb, true);
		printSpace = flag(map, ConstantTable.Wd, true);
		padAfterTag = flag(map, ConstantTable.Oe, true);
		spaceAfterLabel = flag(map, ConstantTable.ql, true);
		breakBefore = flag(map, ConstantTable.Tg, false);
		breakBeforeLabel = flag(map, ConstantTable.Co, false);
		prefixEnabled = flag(map, ConstantTable.Jf, false);
		spaceAfterFirstGroup = flag(map, ConstantTable.Li, false);
		spaceAfterSecondGroup = flag(map, ConstantTable.Wm, false);
		spaceAfterThirdGroup = flag(map, ConstantTable.eg, false);
		spacingBefore = flag(map, ConstantTable.lf, false);
		spacingAfter = flag(map, ConstantTable.zj, false);
		trailing = flag(map, ConstantTable.zl, false);
		defaultMode = (ConnectionMode) ColumnKey.lookup(ConnectionMode.class, get(map, ConstantTable.eh, DefaultValues.fg));
		marker = (ConnectionMode) ColumnKey.lookup(ConnectionMode.class, get(map, ConstantTable.Ki, DefaultValues.fb));
		kind = (ModifierFlags) ColumnKey.lookup(ModifierFlags.class,
				get(map, ConstantTable.FIRST_FLAGS_OPTION, DefaultValues.FIRST_FLAGS));
		secondBreak = (ModifierFlags) ColumnKey.lookup(ModifierFlags.class,
				get(map, ConstantTable.SECOND_FLAGS_OPTION, DefaultValues.SECOND_FLAGS));
		nameCheck = (ModifierFlags) ColumnKey.lookup(ModifierFlags.class,
				get(map, ConstantTable.LAST_FLAGS_OPTION, DefaultValues.LAST_FLAGS));
	}

	private static String get(Map map, InternedString key, String defaultValue) {
		Object value = map == null ? null : map.get(key);
		return value != null ? value.toString() : defaultValue;
	}

	private static boolean flag(Map map, InternedString key, boolean defaultValue) {
		return Boolean.valueOf(get(map, key, String.valueOf(defaultValue))).booleanValue();
	}
}
