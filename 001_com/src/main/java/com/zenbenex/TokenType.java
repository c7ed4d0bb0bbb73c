package com.zenbenex;

/**
 * The token and node types of the Java source tree, as numbered by the code that reads the tree: Dispatch.resolveType,
 * the printers and the visitors compare node types with these numbers. The comment of each constant tells what the
 * number stands for, the node's children in order [..] ('?' optional, '...' repeated), and what the meaning rests on
 * where it is inferred. "java.g order" means the number follows from its neighbours in the order in which a classic
 * 2.x parser-generator Java grammar first uses its tokens (the numbers 100-109 and 133-185 match that order exactly);
 * "chosen" marks a number picked for a construct that no user names; "Unknown" numbers are not produced.
 * <p>
 * The tree (SourceParser builds it through NodeOperations): a node made from a token has the token's type (or the type
 * given here), its text as label, its line and column (1-based), and the token's hidden tokens: getLast() is the last
 * comment before it, getFirst() the first one after it (see ResultChainIterator). A node that stands for no token
 * (MODIFIERS, EXPR, the declarations ...) has an empty label and the position NodeOperations gives it from its
 * children. A declaration (22-32) carries the comments before its first token in place of that token. The tokens
 * ';' (83), ',' (93), '}' (20) and ')' (127) stay in the tree as leaves, so that their comments do.
 */
public final class TokenType {
	/** EOF: end of input (Severity.ONE). */
	public static final int TOKEN_1 = 1;

	/** NULL_TREE_LOOKAHEAD (Severity.THREE); never a node. */
	public static final int TOKEN_3 = 3;

	/**
	 * ROOT: the compilation unit; label = the source's title. [PACKAGE_DEF?, IMPORTS?, type definitions or SEMI...].
	 * TreeValidator descends into 6 as into 34.
	 */
	public static final int TOKEN_6 = 6;

	/** Unknown: no user; not produced. */
	public static final int TOKEN_7 = 7;

	/**
	 * JAVADOC_COMMENT: hidden token of a comment opening with a slash and two stars, hung on the tokens
	 * (TypeNameVisitor, TreeValidator read links of value 8; SourceToken: may span lines).
	 */
	public static final int TOKEN_8 = 8;

	/** Unknown: no user; not produced. */
	public static final int TOKEN_9 = 9;

	/** Unknown: dispatched to TextWriter2 (a body with bodyBefore/bodyAfter); not produced by the Java parser. */
	public static final int TOKEN_10 = 10;
	
	/** Root of a tree that StreamSession.read makes for a text it keeps unread; not produced by the Java parser. */
	public static final int TOKEN_11 = 11;

	/** Unknown: no user; not produced. */
	public static final int TOKEN_12 = 12;
	
	/** Unknown: no user; not produced. */
	public static final int TOKEN_13 = 13;

	/** Unknown: no user; not produced. */
	public static final int TOKEN_14 = 14;

	/** Unknown: no user; not produced. */
	public static final int TOKEN_15 =15;
	
	/** Unknown: no user; not produced. */
	public static final int TOKEN_17 = 17;
	
	/** Unknown: no user; not produced. */
	public static final int TOKEN_18 = 18;
	
	/**
	 * LCURLY: '{' kept as a leaf where no node stands for it: the switch block. StructureBuilder opens a scope on 19
	 * and closes it on 20.
	 */
	public static final int TOKEN_19 = 19;

	/**
	 * RCURLY: '}' kept as the last child of OBJBLOCK, SLIST, ARRAY_INIT and switch (NodeTracker, StackDepthTracker,
	 * PathTrackingVisitor: a 20 whose parent is 34).
	 */
	public static final int TOKEN_20 = 20;
	
	/**
	 * PACKAGE_DEF: from 'package'. [name, SEMI]. NodeWriter prints the keyword as 84 and two children;
	 * AbstractDescriptorParser puts IMPORTS after it.
	 */
	public static final int TOKEN_21 = 21;

	/**
	 * CLASS_DEF: [MODIFIERS, 'class' (123), IDENT, TYPE_PARAMETERS?, EXTENDS_CLAUSE, IMPLEMENTS_CLAUSE, OBJBLOCK].
	 * JavadocParser section 0; ContentWriter sets lastToken 22; clauses are present even when empty.
	 */
	public static final int TOKEN_22 = 22;
	
	/** INTERFACE_DEF: [MODIFIERS, 'interface' (124), IDENT, TYPE_PARAMETERS?, EXTENDS_CLAUSE, OBJBLOCK]. */
	public static final int TOKEN_23 = 23;
	
	/**
	 * ANNOTATION_DEF: [MODIFIERS, IDENT '@interface', IDENT, OBJBLOCK]. MatchingNodeCollector and NodeSerializer read
	 * the name after the first IDENT.
	 */
	public static final int TOKEN_24 = 24;

	/** ENUM_DEF: [MODIFIERS, 'enum' (86), IDENT, IMPLEMENTS_CLAUSE, OBJBLOCK]. PendingEventFilter looks up its 34. */
	public static final int TOKEN_25 = 25;
	
	/**
	 * METHOD_DEF: [MODIFIERS, TYPE_PARAMETERS?, TYPE, IDENT, LPAREN, PARAMETERS, RPAREN, THROWS?, SLIST or SEMI].
	 * CodeGenerator (mode 26, optional 80 before the type), AstScanner, PendingEventFilter looks up its 35.
	 */
	public static final int TOKEN_26 = 26;

	/**
	 * CTOR_DEF: [MODIFIERS, TYPE_PARAMETERS?, IDENT, LPAREN, PARAMETERS, RPAREN, THROWS?, SLIST]. JavadocParser's
	 * constructor section; 35 looked up as for 26.
	 */
	public static final int TOKEN_27 = 27;
	
	/**
	 * VARIABLE_DEF: field or local variable, one per declarator. [MODIFIERS, TYPE, IDENT, ASSIGN?, COMMA or SEMI] (no
	 * SEMI in FOR_INIT). StructureBuilder declares its IDENT. NodeOperations leaves its end alone: the parser ends it
	 * with the last child before the separator.
	 */
	public static final int TOKEN_28 = 28;

	/**
	 * ANNOTATION_FIELD_DEF (chosen: the free declaration number): [MODIFIERS, TYPE, IDENT, LPAREN, RPAREN, 'default'
	 * (122) [value]?, SEMI].
	 */
	public static final int TOKEN_29 = 29;

	/**
	 * ENUM_CONSTANT_DEF: [MODIFIERS, IDENT, (LPAREN, ELIST, RPAREN)?, OBJBLOCK?, COMMA or SEMI?]. JavadocParser treats
	 * 30 with 28 (fields).
	 */
	public static final int TOKEN_30 = 30;

	/**
	 * INSTANCE_INIT: [SLIST]. TreeValidator skips it at class level; ProcessorSingleton (phase 31) writes the node,
	 * then its first child.
	 */
	public static final int TOKEN_31 = 31;

	/** STATIC_INIT: from 'static'. [SLIST]. TreeWalker2 anchors on the node itself. */
	public static final int TOKEN_32 = 32;
	
	/**
	 * MODIFIERS: [modifier keywords (111-122) and annotations (74-76)...], present even when empty.
	 * AstScanner/TreeEntry, TreeWalker2 (first child).
	 */
	public static final int TOKEN_33 = 33;

	/**
	 * OBJBLOCK: from '{'. [members..., RCURLY]. TreeValidator descends into it; NodeTracker/StackDepthTracker count
	 * 129 within it.
	 */
	public static final int TOKEN_34 = 34;

	/**
	 * SLIST: from '{'. [statements..., RCURLY]. The body of 26/27 (AstScanner, PendingEventFilter), of loops and
	 * blocks (ActionHandler2, FrameWriter).
	 */
	public static final int TOKEN_35 = 35;

	/**
	 * TYPE: [type: IDENT, DOT, a primitive keyword or ARRAY_DECLARATOR]. AstScanner reads the return type from its
	 * first child.
	 */
	public static final int TOKEN_36 = 36;

	/**
	 * ARRAY_DECLARATOR: from '['. In a type [element type]; in 'new' [inner ARRAY_DECLARATOR?, EXPR?]. ']' is dropped.
	 * (java.g order after TYPE; TypeNameResolver type context.)
	 */
	public static final int TOKEN_37 = 37;
	
	/** EXTENDS_CLAUSE: from 'extends' or empty. [type, COMMA, type...]. TreeValidator skips it at class level. */
	public static final int TOKEN_38 = 38;

	/** IMPLEMENTS_CLAUSE: from 'implements' or empty. [type, COMMA, type...]. */
	public static final int TOKEN_39 = 39;

	/** Unknown: not dispatched; not produced. */
	public static final int TOKEN_40 = 40;

	/**
	 * PARAMETER_DEF: [MODIFIERS, TYPE, IDENT]; in catch, TYPE may hold BOR. AstScanner/TreeEntry collect the 41
	 * children of 82.
	 */
	public static final int TOKEN_41 = 41;

	/** LABELED_STAT: from ':'. [IDENT, statement] (java.g order). */
	public static final int TOKEN_42 = 42;
	
	/**
	 * TYPECAST: from '('. [TYPE, RPAREN, expression]. StructureBuilder opens a scope on 43, RPAREN closes it;
	 * TypeNameResolver.
	 */
	public static final int TOKEN_43 = 43;

	/** INDEX_OP: from '['. [array, EXPR]; ']' is dropped. PathMatcher marks the last child of a 44. */
	public static final int TOKEN_44 = 44;

	/** POST_INC: from '++'. [operand]. ChildrenVisitor prints the label after the child. */
	public static final int TOKEN_45 = 45;

	/** POST_DEC: from '--'. [operand]. */
	public static final int TOKEN_46 = 46;

	/**
	 * METHOD_CALL: from '('. [callee (IDENT or DOT), ELIST, RPAREN]. ElementCollector; NodeOperations.unwrap takes its
	 * position from the callee.
	 */
	public static final int TOKEN_47 = 47;

	/**
	 * EXPR: [expression] or, as a statement, [expression, SEMI]; it ends with the expression (NodeOperations leaves
	 * its end alone). PathMatcher, MemberVisitor.
	 */
	public static final int TOKEN_48 = 48;
	
	/** ARRAY_INIT: from '{'. [EXPR or ARRAY_INIT, COMMA..., RCURLY]; also an annotation's array value. */
	public static final int TOKEN_49 = 49;

	/**
	 * IMPORTS: the group of imports after PACKAGE_DEF. [IMPORT or STATIC_IMPORT...]
	 * (AbstractDescriptorParser.attachChild).
	 */
	public static final int TOKEN_50 = 50;

	/**
	 * IMPORT: from 'import'. [name (DOT/IDENT, STAR last for a.*), SEMI] (AbstractDescriptorParser.parseDescriptor,
	 * HostComparator).
	 */
	public static final int TOKEN_51 = 51;

	/** UNARY_MINUS: from '-'. [operand] (OpcodeWriter, first group). */
	public static final int TOKEN_52 = 52;

	/** UNARY_PLUS: from '+'. [operand]. */
	public static final int TOKEN_53 = 53;

	/**
	 * CASE_GROUP: [('case' [EXPR, COLON] or 'default' [COLON])+, statements...]. Dispatch gives it the printer of
	 * 'case' (144) and of 'default' outside MODIFIERS (122).
	 */
	public static final int TOKEN_54 = 54;
	
	/** ELIST: [EXPR, COMMA, EXPR...]. PathMatcher: EXPR in 55 followed by COMMA (93); shares its printer with 82. */
	public static final int TOKEN_55 = 55;

	/** FOR_INIT: [VARIABLE_DEF... or ELIST], may be empty (java.g order; printer shared with 57). */
	public static final int TOKEN_56 = 56;

	/** FOR_CONDITION: [EXPR], may be empty. */
	public static final int TOKEN_57 = 57;

	/** FOR_ITERATOR: [ELIST], may be empty. */
	public static final int TOKEN_58 = 58;

	/** EMPTY_STAT: from ';' (java.g order; generic printer of 19). */
	public static final int TOKEN_59 = 59;

	/** FOR_EACH_CLAUSE: [PARAMETER_DEF, COLON, EXPR]. PathMatcher marks the node after a 60 holding the EXPR. */
	public static final int TOKEN_60 = 60;

	/** Unknown: dispatched with 19/59/60; not produced. */
	public static final int TOKEN_61 = 61;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_62 = 62;

	/** Unknown: dispatched; ArgumentCounter counts a root of 63; not produced. */
	public static final int TOKEN_63 = 63;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_64 = 64;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_65 = 65;

	/**
	 * SUPER_CTOR_CALL: from 'super' before '('. [ELIST, RPAREN, SEMI]. StructureBuilder opens a scope on 66, RPAREN
	 * closes it.
	 */
	public static final int TOKEN_66 = 66;

	/** CTOR_CALL: from 'this' before '('. [ELIST, RPAREN, SEMI]. */
	public static final int TOKEN_67 = 67;

	/** Unknown: not dispatched; not produced. */
	public static final int TOKEN_68 = 68;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_69 = 69;

	/** Unknown: not dispatched; not produced. */
	public static final int TOKEN_70 = 70;

	/** Unknown: not dispatched; not produced. */
	public static final int TOKEN_71 = 71;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_72 = 72;

	/** Unknown: not dispatched; not produced. */
	public static final int TOKEN_73 = 73;

	/**
	 * ANNOTATION, marker form: [IDENT '@Name']. The IDENT's label is '@' and the (dotted) name, as StringCollector and
	 * TypeNameResolver cut it.
	 */
	public static final int TOKEN_74 = 74;

	/** ANNOTATION, single-value form: [IDENT '@Name', LPAREN, value (EXPR, annotation or ARRAY_INIT), RPAREN]. */
	public static final int TOKEN_75 = 75;

	/**
	 * ANNOTATION, member-value form: [IDENT '@Name', LPAREN, ANNOTATION_MEMBER_VALUE_PAIR, COMMA..., RPAREN] (also
	 * '@Name()'). The split of 74-76 by form is inferred; only that all three hold '@Name' is evidenced.
	 */
	public static final int TOKEN_76 = 76;

	/** ANNOTATION_MEMBER_VALUE_PAIR (chosen): [IDENT, ASSIGN, value]. */
	public static final int TOKEN_77 = 77;

	/** STATIC_IMPORT: from 'import'. [name, SEMI]; 'static' is dropped (HostComparator orders 51 against 78). */
	public static final int TOKEN_78 = 78;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_79 = 79;

	/**
	 * TYPE_PARAMETERS: from '<'. [IDENT, ('extends' (94), type, (BAND, type)*)?, COMMA..., GT]. CodeGenerator:
	 * optional 80 before a method's type.
	 */
	public static final int TOKEN_80 = 80;

	/**
	 * VARIABLE_PARAMETER_DEF (chosen; TextWriter prints a fixed marker for 81): a '...' parameter, [MODIFIERS, TYPE,
	 * IDENT]; '...' is dropped.
	 */
	public static final int TOKEN_81 = 81;

	/**
	 * PARAMETERS: [PARAMETER_DEF, COMMA, ...], may be empty; between LPAREN and RPAREN of 26/27 (AstScanner,
	 * TreeEntry).
	 */
	public static final int TOKEN_82 = 82;

	/**
	 * SEMI ';': kept as the last child of statements and declarations (AbstractTreeProcessor reads the hidden tokens
	 * after an import's 83).
	 */
	public static final int TOKEN_83 = 83;

	/** 'package': printed by NodeWriter for PACKAGE_DEF; the token becomes the 21 node. */
	public static final int TOKEN_84 = 84;

	/** 'import': the token becomes the 51 or 78 node. */
	public static final int TOKEN_85 = 85;

	/**
	 * 'enum': keyword leaf of ENUM_DEF (TreeWalker2 anchors a declaration on 86, 90, 123 or 124; shares the printer of
	 * the modifiers).
	 */
	public static final int TOKEN_86 = 86;

	/** LBRACK '[': becomes 37 or 44. */
	public static final int TOKEN_87 = 87;

	/** RBRACK ']': dropped. */
	public static final int TOKEN_88 = 88;

	/** AT '@': joined with the name that follows into an IDENT '@Name' (or '@interface'). */
	public static final int TOKEN_89 = 89;

	/** IDENT. */
	public static final int TOKEN_90 = 90;

	/** DOT: from '.'. [left, right] (NodeUtil.nameOf joins a 91's two parts). */
	public static final int TOKEN_91 = 91;

	/**
	 * LT '<': binary operator [left, right]; also the type-arguments node under the IDENT it qualifies: [argument,
	 * COMMA..., GT] (TypeNameResolver: type context).
	 */
	public static final int TOKEN_92 = 92;

	/** COMMA ',': kept as a leaf between list items (PathMatcher: EXPR in ELIST followed by 93). */
	public static final int TOKEN_93 = 93;

	/** 'extends': leaf in TYPE_PARAMETERS and wildcards; becomes 38 in class headers. */
	public static final int TOKEN_94 = 94;

	/** BAND '&': binary operator; leaf between type-parameter bounds (printer shared with 131, 162). */
	public static final int TOKEN_95 = 95;

	/** GT '>': binary operator; leaf closing type arguments/parameters ('>>' and '>>>' are split there). */
	public static final int TOKEN_96 = 96;

	/** SR '>>' (printer shared with 98, 168). */
	public static final int TOKEN_97 = 97;

	/** BSR '>>>'. */
	public static final int TOKEN_98 = 98;

	/**
	 * QUESTION '?': conditional [condition, operand, COLON, operand] (PathMatcher finds 132 in a 99); wildcard
	 * [('extends'|'super')?, type].
	 */
	public static final int TOKEN_99 = 99;
	
	/** 'super' (java.g order: the wildcard bound after QUESTION). */
	public static final int TOKEN_100 = 100;

	/** 'void'. */
	public static final int TOKEN_101 = 101;

	/** 'boolean'. */
	public static final int TOKEN_102 = 102;

	/** 'byte'. */
	public static final int TOKEN_103 = 103;

	/** 'char'. */
	public static final int TOKEN_104 = 104;

	/** 'short'. */
	public static final int TOKEN_105 = 105;

	/** 'int'. */
	public static final int TOKEN_106 = 106;

	/** 'float'. */
	public static final int TOKEN_107 = 107;

	/** 'long'. */
	public static final int TOKEN_108 = 108;

	/** 'double'. */
	public static final int TOKEN_109 = 109;

	/** STAR '*': multiplication [left, right]; last part of an on-demand import (AbstractTreeProcessor.createTemplate). */
	public static final int TOKEN_110 = 110;

	/** 'private' (111-121: the modifiers in java.g order, sharing the printer of 86 and 122 in MODIFIERS). */
	public static final int TOKEN_111 = 111;

	/** 'public'. */
	public static final int TOKEN_112 = 112;

	/** 'protected'. */
	public static final int TOKEN_113 = 113;

	/** 'static'; becomes STATIC_INIT before a block. */
	public static final int TOKEN_114 = 114;

	/** 'transient'. */
	public static final int TOKEN_115 = 115;

	/** 'final'. */
	public static final int TOKEN_116 = 116;

	/** 'abstract'. */
	public static final int TOKEN_117 = 117;

	/** 'native'. */
	public static final int TOKEN_118 = 118;

	/** 'synchronized'; also the statement [LPAREN, EXPR, RPAREN, SLIST]. */
	public static final int TOKEN_119 = 119;
	
	/** 'volatile'. */
	public static final int TOKEN_120 = 120;

	/** 'strictfp'. */
	public static final int TOKEN_121 = 121;

	/**
	 * 'default': a modifier when its parent is MODIFIERS (Dispatch), else the switch label [COLON] or an annotation
	 * element's default [value].
	 */
	public static final int TOKEN_122 = 122;

	/** 'class': keyword leaf of CLASS_DEF; also the right part of a class literal (X.class). */
	public static final int TOKEN_123 = 123;

	/** 'interface': keyword leaf of INTERFACE_DEF. */
	public static final int TOKEN_124 = 124;

	/** 'implements': becomes 39. */
	public static final int TOKEN_125 = 125;

	/**
	 * LPAREN '(': leaf before a statement's or declaration's parenthesized part; a parenthesized expression [EXPR,
	 * RPAREN]. StructureBuilder opens a scope on 126 (MemberVisitor unwraps it).
	 */
	public static final int TOKEN_126 = 126;

	/**
	 * RPAREN ')': kept as a leaf; StructureBuilder closes a scope on it (PathMatcher reads the EXPR before it and the
	 * statement after it).
	 */
	public static final int TOKEN_127 = 127;

	/** 'this'. */
	public static final int TOKEN_128 = 128;

	/**
	 * 'new': [type, LPAREN, ELIST, RPAREN, OBJBLOCK?] or [type, ARRAY_DECLARATOR, ARRAY_INIT?]. Anonymous classes are
	 * counted by their 34 (PathTrackingVisitor, StackDepthTracker).
	 */
	public static final int TOKEN_129 = 129;

	/** 'throws': [type, COMMA, type...] (AstScanner collects the IDENTs). */
	public static final int TOKEN_130 = 130;

	/** BOR '|': binary operator; also the alternatives of a multi-catch type. */
	public static final int TOKEN_131 = 131;

	/** COLON ':': leaf in conditional, assert, case, default and for-each. */
	public static final int TOKEN_132 = 132;

	/** 'if': [LPAREN, EXPR, RPAREN, statement, 'else'?] (java.g statement order 133-147). */
	public static final int TOKEN_133 = 133;

	/** 'else': [statement] (generic printer of 19). */
	public static final int TOKEN_134 = 134;

	/**
	 * 'for': [LPAREN, FOR_INIT, SEMI, FOR_CONDITION, SEMI, FOR_ITERATOR, RPAREN, statement] or [LPAREN,
	 * FOR_EACH_CLAUSE, RPAREN, statement] (ArgumentCounter: loops 135-137).
	 */
	public static final int TOKEN_135 = 135;

	/** 'while': [LPAREN, EXPR, RPAREN, statement]; also a leaf in 'do'. */
	public static final int TOKEN_136 = 136;

	/** 'do': [statement, 'while', LPAREN, EXPR, RPAREN, SEMI]. */
	public static final int TOKEN_137 = 137;

	/** 'break': [IDENT?, SEMI]. */
	public static final int TOKEN_138 = 138;

	/** 'continue': [IDENT?, SEMI]. */
	public static final int TOKEN_139 = 139;

	/** 'return': [EXPR?, SEMI] (PathMatcher: EXPR in 140 followed by SEMI). */
	public static final int TOKEN_140 = 140;

	/** 'switch': [LPAREN, EXPR, RPAREN, LCURLY, CASE_GROUP..., RCURLY]. */
	public static final int TOKEN_141 = 141;

	/** 'throw': [EXPR, SEMI] (DuplicateNameChecker: 'new' whose parent's parent is 142). */
	public static final int TOKEN_142 = 142;

	/** 'assert': [EXPR, (COLON, EXPR)?, SEMI] (PathMatcher: EXPR in 143 followed by 132). */
	public static final int TOKEN_143 = 143;

	/** 'case': [EXPR, COLON], in CASE_GROUP. */
	public static final int TOKEN_144 = 144;

	/**
	 * 'try': [(LPAREN [resources: VARIABLE_DEF, SEMI..., RPAREN])?, SLIST, 'catch'..., 'finally'?] (FrameWriter prints
	 * 145, then an optional 126, then from the 35 on).
	 */
	public static final int TOKEN_145 = 145;

	/** 'finally': [SLIST]. */
	public static final int TOKEN_146 = 146;

	/** 'catch': [LPAREN, PARAMETER_DEF, RPAREN, SLIST] (ReferenceWriter prints 147). */
	public static final int TOKEN_147 = 147;

	/**
	 * ASSIGN '=' [left, right]; in VARIABLE_DEF [initializer] (148-159: the assignments, PathMatcher and
	 * TypeNameResolver treat them as one range).
	 */
	public static final int TOKEN_148 = 148;

	/** PLUS_ASSIGN '+='. */
	public static final int TOKEN_149 = 149;

	/** MINUS_ASSIGN '-='. */
	public static final int TOKEN_150 = 150;

	/** STAR_ASSIGN '*='. */
	public static final int TOKEN_151 = 151;

	/** DIV_ASSIGN '/='. */
	public static final int TOKEN_152 = 152;

	/** MOD_ASSIGN '%='. */
	public static final int TOKEN_153 = 153;

	/** SR_ASSIGN '>>='. */
	public static final int TOKEN_154 = 154;

	/** BSR_ASSIGN '>>>='. */
	public static final int TOKEN_155 = 155;

	/** SL_ASSIGN '<<='. */
	public static final int TOKEN_156 = 156;

	/** BAND_ASSIGN '&='. */
	public static final int TOKEN_157 = 157;

	/** BXOR_ASSIGN '^='. */
	public static final int TOKEN_158 = 158;

	/** BOR_ASSIGN '|='. */
	public static final int TOKEN_159 = 159;

	/** LOR '||' (printer shared with 161). */
	public static final int TOKEN_160 = 160;

	/** LAND '&&'. */
	public static final int TOKEN_161 = 161;

	/** BXOR '^'. */
	public static final int TOKEN_162 = 162;

	/** NOT_EQUAL '!=' (163-167 share the printer of 92 and 96). */
	public static final int TOKEN_163 = 163;

	/** EQUAL '=='. */
	public static final int TOKEN_164 = 164;

	/** LE '<='. */
	public static final int TOKEN_165 = 165;

	/** GE '>='. */
	public static final int TOKEN_166 = 166;

	/** 'instanceof': [expression, TYPE] (RetryVisitor always spaces 167). */
	public static final int TOKEN_167 = 167;

	/** SL '<<'. */
	public static final int TOKEN_168 = 168;

	/** PLUS '+' (169-172 share the printer of 110). */
	public static final int TOKEN_169 = 169;

	/** MINUS '-'. */
	public static final int TOKEN_170 = 170;

	/** DIV '/'. */
	public static final int TOKEN_171 = 171;

	/** MOD '%'. */
	public static final int TOKEN_172 = 172;

	/** INC '++' prefix [operand] (OpcodeWriter, second group). */
	public static final int TOKEN_173 = 173;

	/** DEC '--' prefix. */
	public static final int TOKEN_174 = 174;

	/** BNOT '~' [operand] (OpcodeWriter, third group). */
	public static final int TOKEN_175 = 175;

	/** LNOT '!'. */
	public static final int TOKEN_176 = 176;

	/**
	 * 'true' (177-185: java.g order of the literals, fixed by 184; MemberVisitor's 181 would rather be 'null', which
	 * would shift 177-181).
	 */
	public static final int TOKEN_177 = 177;

	/** 'false'. */
	public static final int TOKEN_178 = 178;

	/** 'null'. */
	public static final int TOKEN_179 = 179;

	/** NUM_INT. */
	public static final int TOKEN_180 = 180;

	/** CHAR_LITERAL. */
	public static final int TOKEN_181 = 181;

	/** STRING_LITERAL. */
	public static final int TOKEN_182 = 182;

	/** NUM_FLOAT (with an f suffix). */
	public static final int TOKEN_183 = 183;

	/** NUM_LONG (SplitTextWriter rewrites its 'l'). */
	public static final int TOKEN_184 = 184;

	/** NUM_DOUBLE (a decimal point or exponent, or a d suffix). */
	public static final int TOKEN_185 = 185;
	
	/** ELLIPSIS '...' (chosen): dropped; the parameter becomes 81. */
	public static final int TOKEN_186 = 186;
	

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_187 = 187;
	

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_188 = 188;

	/** Unknown: dispatched with 19; not produced. */
	public static final int TOKEN_189 = 189;
	

	/** ML_COMMENT: hidden token of any other block comment (SourceToken: may span lines). */
	public static final int TOKEN_190 = 190;
	
	/**
	 * SL_COMMENT: hidden token of a line comment, to the end of the line, without the line break (SourceToken: one
	 * line).
	 */
	public static final int TOKEN_191 = 191;
	

	/** Unknown: not produced. */
	public static final int TOKEN_192 = 192;
	
	/** Unknown hidden token that may span lines (SourceToken); not produced. */
	public static final int TOKEN_193 = 193;

	/** Unknown: not produced. */
	public static final int TOKEN_194 = 194;
	
	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_195 = 195;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_196 = 196;

	/** Unknown: not produced. */
	public static final int TOKEN_197 = 197;

	/** Unknown: not produced. */
	public static final int TOKEN_198 = 198;

	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_199 = 199;
	
	/** Unknown: not produced. */
	public static final int TOKEN_200 = 200;
	
	/** Unknown: not produced. */
	public static final int TOKEN_201 = 201;
	
	/** Unknown: dispatched; not produced. */
	public static final int TOKEN_202 = 202;

	private TokenType() {}
}
