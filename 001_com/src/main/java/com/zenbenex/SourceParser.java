package com.zenbenex;

import static com.zenbenex.TokenType.*;

import java.util.ArrayList;
import java.util.List;

import app.core.Link;
import app.core.LookaheadBuffer;
import app.core.LookupException;
import app.core.Node3;
import app.core.Severity;
import app.core.TreePair;

/**
 * The Java grammar: reads the tokens of a lookahead buffer and builds the source tree through NodeOperations, node
 * by node of the compilation unit (package, imports, each type). The node types, children and positions are those
 * that TokenType describes. A token that the grammar does not allow ends the reading in a PositionException that
 * tells where it is.
 */
class SourceParser {
	private final NodeOperations factory = NodeOperations.getInstance();
	private LookaheadBuffer input;
	/** What the compilation unit expects next: 0 the package, 1 the imports, 2 the types. */
	private int step;

	/** Reads from the given buffer, from the start of a compilation unit. */
	void attach(LookaheadBuffer input) {
		this.input = input;
		this.step = 0;
	}

	/**
	 * The next node of the compilation unit: the package, the group of imports, a type or a stray ';'; null at its
	 * end.
	 */
	Node3 nextNode() {
		if (step == 0) {
			step = 1;
			if (la(1) == TOKEN_84) {
				return node(retyped(TOKEN_21), name(false), match(TOKEN_83));
			}
		}
		if (step == 1) {
			step = 2;
			if (la(1) == TOKEN_85) {
				List<Node3> imports = new ArrayList<Node3>();
				while (la(1) == TOKEN_85) {
					TreeNode3 keyword = retyped(la(2) == TOKEN_114 ? TOKEN_78 : TOKEN_51);
					if (la(1) == TOKEN_114) {
						// the import's printer writes its label: 'static' stays in it
						keyword.setLabel(keyword.getLabel() + ' ' + lt(1).getText());
						consume();
					}
					imports.add(node(keyword, name(true), match(TOKEN_83)));
				}
				return make(imaginary(TOKEN_50), imports);
			}
		}
		if (la(1) == TOKEN_1) {
			return null;
		}
		if (la(1) == TOKEN_83) {
			return leaf();
		}
		return typeDefinition(modifiers());
	}

	/** A name: IDENT or DOT over [name, IDENT]; with star, '*' may end it. */
	private TreeNode3 name(boolean star) {
		TreeNode3 name = match(TOKEN_90);
		while (la(1) == TOKEN_91) {
			TreeNode3 dot = leaf();
			name = node(dot, name, star && la(1) == TOKEN_110 ? leaf() : match(TOKEN_90));
		}
		return name;
	}

	// --- declarations

	private TreeNode3 typeDefinition(TreeNode3 modifiers) {
		SourceToken first = first(modifiers);
		List<Node3> children = list(modifiers);
		int type;
		if (la(1) == TOKEN_123 || la(1) == TOKEN_124) {
			type = la(1) == TOKEN_123 ? TOKEN_22 : TOKEN_23;
			children.add(leaf());
			children.add(match(TOKEN_90));
			if (la(1) == TOKEN_92) {
				children.add(typeParameters());
			}
			children.add(clause(TOKEN_94, TOKEN_38, type == TOKEN_23));
			if (type == TOKEN_22) {
				children.add(clause(TOKEN_125, TOKEN_39, true));
			}
			children.add(classBlock(CLASS));
		} else if (la(1) == TOKEN_86) {
			type = TOKEN_25;
			children.add(leaf());
			children.add(match(TOKEN_90));
			children.add(clause(TOKEN_125, TOKEN_39, true));
			children.add(classBlock(ENUM));
		} else if (la(1) == TOKEN_89 && la(2) == TOKEN_124) {
			type = TOKEN_24;
			TreeNode3 at = leaf();
			join(at, leaf());
			children.add(at);
			children.add(match(TOKEN_90));
			children.add(classBlock(ANNOTATION));
		} else {
			throw error("a class, interface, enum or annotation type");
		}
		return declaration(type, first, children);
	}

	/** The extends (38) or implements (39) clause, present even when empty. */
	private TreeNode3 clause(int keyword, int type, boolean several) {
		List<Node3> types = new ArrayList<Node3>();
		if (la(1) != keyword) {
			return make(imaginary(type), types);
		}
		TreeNode3 root = leaf();
		root.setType(type);
		types.add(classType());
		while (several && la(1) == TOKEN_93) {
			types.add(leaf());
			types.add(classType());
		}
		return make(root, types);
	}

	/** The kinds of class body. */
	private static final int CLASS = 0, ENUM = 1, ANNOTATION = 2;

	/** The body of a class (OBJBLOCK, 34); an enum's starts with its constants. */
	private TreeNode3 classBlock(int kind) {
		TreeNode3 block = match(TOKEN_19);
		block.setType(TOKEN_34);
		List<Node3> members = new ArrayList<Node3>();
		if (kind == ENUM) {
			List<Node3> last = null;
			while (la(1) != TOKEN_83 && la(1) != TOKEN_20) {
				TreeNode3 annotations = modifiers();
				SourceToken first = first(annotations);
				last = list(annotations);
				last.add(match(TOKEN_90));
				if (la(1) == TOKEN_126) {
					last.add(leaf());
					last.add(arguments());
					last.add(match(TOKEN_127));
				}
				if (la(1) == TOKEN_19) {
					last.add(classBlock(CLASS));
				}
				boolean more = la(1) == TOKEN_93;
				if (more || la(1) == TOKEN_83) {
					last.add(leaf());
				}
				members.add(declaration(TOKEN_30, first, last));
				if (!more) {
					break;
				}
			}
			if (la(1) == TOKEN_83) {
				members.add(leaf());
			}
		}
		while (la(1) != TOKEN_20) {
			members.addAll(member(kind));
		}
		members.add(leaf());
		return make(block, members);
	}

	private List<Node3> member(int kind) {
		List<Node3> members = new ArrayList<Node3>();
		if (la(1) == TOKEN_83) {
			members.add(leaf());
		} else if (la(1) == TOKEN_19) {
			SourceToken first = lt(1);
			members.add(declaration(TOKEN_31, first, list(block())));
		} else if (la(1) == TOKEN_114 && la(2) == TOKEN_19) {
			members.add(node(TOKEN_32, leaf(), block()));
		} else {
			TreeNode3 modifiers = modifiers();
			SourceToken first = first(modifiers);
			int t = la(1);
			if (t == TOKEN_123 || t == TOKEN_124 || t == TOKEN_86 || t == TOKEN_89) {
				members.add(typeDefinition(modifiers));
				return members;
			}
			List<Node3> children = list(modifiers);
			if (la(1) == TOKEN_92) {
				children.add(typeParameters());
			}
			if (la(1) == TOKEN_90 && la(2) == TOKEN_126) {
				children.add(leaf());
				members.add(declaration(TOKEN_27, first, method(children)));
				return members;
			}
			TreeNode3 type = typeSpec();
			if (la(2) == TOKEN_126) {
				children.add(type);
				children.add(match(TOKEN_90));
				if (kind == ANNOTATION) {
					return list(annotationField(first, children));
				}
				members.add(declaration(TOKEN_26, first, method(children)));
				return members;
			}
			members.addAll(variables(modifiers, type, first, true));
		}
		return members;
	}

	/** An annotation type's element: [MODIFIERS, TYPE, IDENT, LPAREN, RPAREN, 'default' [value]?, SEMI]. */
	private TreeNode3 annotationField(SourceToken first, List<Node3> children) {
		children.add(leaf());
		children.add(match(TOKEN_127));
		if (la(1) == TOKEN_122) {
			children.add(node(leaf(), elementValue()));
		}
		children.add(match(TOKEN_83));
		return declaration(TOKEN_29, first, children);
	}

	/** The rest of a method or constructor, after its name: parameters, throws clause, body. */
	private List<Node3> method(List<Node3> children) {
		children.add(match(TOKEN_126));
		List<Node3> parameters = new ArrayList<Node3>();
		if (la(1) != TOKEN_127) {
			parameters.add(parameter());
			while (la(1) == TOKEN_93) {
				parameters.add(leaf());
				parameters.add(parameter());
			}
		}
		children.add(make(imaginary(TOKEN_82), parameters));
		children.add(match(TOKEN_127));
		if (la(1) == TOKEN_130) {
			TreeNode3 keyword = leaf();
			List<Node3> types = new ArrayList<Node3>();
			types.add(classType());
			while (la(1) == TOKEN_93) {
				types.add(leaf());
				types.add(classType());
			}
			children.add(make(keyword, types));
		}
		children.add(la(1) == TOKEN_83 ? leaf() : block());
		return children;
	}

	/** A parameter (41), or the last one of a method that takes any number (81). */
	private TreeNode3 parameter() {
		TreeNode3 modifiers = modifiers();
		SourceToken first = first(modifiers);
		TreeNode3 type = typeSpec();
		int kind = TOKEN_41;
		if (la(1) == TOKEN_186) {
			consume();
			kind = TOKEN_81;
		}
		TreeNode3 name = match(TOKEN_90);
		brackets(type);
		return declaration(kind, first, list(modifiers, type, name));
	}

	/**
	 * One VARIABLE_DEF (28) for each declarator, each with a copy of the modifiers and the type, ending in its ','
	 * or, when a semicolon is wanted, in the ';'.
	 */
	private List<Node3> variables(TreeNode3 modifiers, TreeNode3 type, SourceToken first, boolean semicolon) {
		List<Node3> variables = new ArrayList<Node3>();
		Node3 modifiersCopy = factory.a(modifiers);
		Node3 typeCopy = factory.a(type);
		while (true) {
			List<Node3> children = list(variables.isEmpty() ? modifiers : factory.a(modifiersCopy),
					variables.isEmpty() ? type : factory.a(typeCopy));
			children.add(match(TOKEN_90));
			brackets((TreeNode3) children.get(1));
			if (la(1) == TOKEN_148) {
				children.add(node(leaf(), la(1) == TOKEN_19 ? arrayInitializer() : expression()));
			}
			boolean more = la(1) == TOKEN_93;
			if (more) {
				children.add(leaf());
			} else if (semicolon) {
				children.add(match(TOKEN_83));
			}
			variables.add(declaration(TOKEN_28, variables.isEmpty() ? first : null, children));
			if (!more) {
				return variables;
			}
		}
	}

	/** Array brackets after a declared name belong to its TYPE (36). */
	private void brackets(TreeNode3 type) {
		if (la(1) != TOKEN_87) {
			return;
		}
		Node3 element = type.getFirstChild();
		type.setFirstChild(null);
		while (la(1) == TOKEN_87) {
			element = arrayDeclarator(element);
		}
		make(type, list(element));
	}

	/** The modifiers (33) of a declaration: keywords and annotations, present even when there are none. */
	private TreeNode3 modifiers() {
		List<Node3> modifiers = new ArrayList<Node3>();
		while (true) {
			int t = la(1);
			if (t >= TOKEN_111 && t <= TOKEN_122 && !(t == TOKEN_114 && la(2) == TOKEN_19)) {
				modifiers.add(leaf());
			} else if (t == TOKEN_89 && la(2) != TOKEN_124) {
				modifiers.add(annotation());
			} else {
				return make(imaginary(TOKEN_33), modifiers);
			}
		}
	}

	/** An annotation: marker (74), single value (75) or member-value pairs (76), named by an IDENT '@Name'. */
	private TreeNode3 annotation() {
		TreeNode3 name = leaf();
		join(name, match(TOKEN_90));
		while (la(1) == TOKEN_91 && la(2) == TOKEN_90) {
			join(name, leaf());
			join(name, leaf());
		}
		List<Node3> children = list(name);
		int type = TOKEN_74;
		if (la(1) == TOKEN_126) {
			children.add(leaf());
			if (la(1) == TOKEN_127 || la(1) == TOKEN_90 && la(2) == TOKEN_148) {
				type = TOKEN_76;
				while (la(1) == TOKEN_90) {
					TreeNode3 member = leaf();
					children.add(node(TOKEN_77, member, match(TOKEN_148), elementValue()));
					if (la(1) != TOKEN_93) {
						break;
					}
					children.add(leaf());
				}
			} else {
				type = TOKEN_75;
				children.add(elementValue());
			}
			children.add(match(TOKEN_127));
		}
		return make(imaginary(type), children);
	}

	/** The value of an annotation's element: an annotation, an array of values (49) or an expression. */
	private TreeNode3 elementValue() {
		if (la(1) == TOKEN_89) {
			return annotation();
		}
		if (la(1) != TOKEN_19) {
			return expression(conditional());
		}
		TreeNode3 array = leaf();
		array.setType(TOKEN_49);
		List<Node3> values = new ArrayList<Node3>();
		while (la(1) != TOKEN_20) {
			values.add(elementValue());
			if (la(1) != TOKEN_93) {
				break;
			}
			values.add(leaf());
		}
		values.add(match(TOKEN_20));
		return make(array, values);
	}

	// --- types

	/** A TYPE (36) node over a type. */
	private TreeNode3 typeSpec() {
		return node(TOKEN_36, type());
	}

	private TreeNode3 type() {
		Node3 type = isPrimitive(la(1)) ? leaf() : classType();
		while (la(1) == TOKEN_87 && la(2) == TOKEN_88) {
			type = arrayDeclarator(type);
		}
		return (TreeNode3) type;
	}

	/** '[' ']' after a type: an ARRAY_DECLARATOR (37) over it; the ']' is dropped. */
	private TreeNode3 arrayDeclarator(Node3 type) {
		TreeNode3 bracket = leaf();
		bracket.setType(TOKEN_37);
		match(TOKEN_88);
		return node(bracket, type);
	}

	/** A class or interface type: IDENT or DOT, each IDENT with its type arguments as its child. */
	private TreeNode3 classType() {
		TreeNode3 type = typeName();
		while (la(1) == TOKEN_91 && la(2) == TOKEN_90) {
			TreeNode3 dot = leaf();
			type = node(dot, type, typeName());
		}
		return type;
	}

	private TreeNode3 typeName() {
		TreeNode3 name = match(TOKEN_90);
		if (la(1) == TOKEN_92) {
			make(name, list(typeArguments()));
		}
		return name;
	}

	/** Type arguments: LT (92) over [argument, COMMA..., GT]; '<>' gives [GT]. */
	private TreeNode3 typeArguments() {
		TreeNode3 open = leaf();
		List<Node3> arguments = new ArrayList<Node3>();
		while (!isClosing(la(1))) {
			if (la(1) == TOKEN_99) {
				TreeNode3 wildcard = leaf();
				List<Node3> bound = new ArrayList<Node3>();
				if (la(1) == TOKEN_94 || la(1) == TOKEN_100) {
					bound.add(leaf());
					bound.add(type());
				}
				arguments.add(make(wildcard, bound));
			} else {
				arguments.add(type());
			}
			if (la(1) != TOKEN_93) {
				break;
			}
			arguments.add(leaf());
		}
		arguments.add(closing());
		return make(open, arguments);
	}

	/** Type parameters (80): [IDENT, ('extends', type, (BAND, type)*)?, COMMA..., GT]. */
	private TreeNode3 typeParameters() {
		TreeNode3 open = leaf();
		open.setType(TOKEN_80);
		List<Node3> parameters = new ArrayList<Node3>();
		while (true) {
			parameters.add(match(TOKEN_90));
			if (la(1) == TOKEN_94) {
				parameters.add(leaf());
				parameters.add(classType());
				while (la(1) == TOKEN_95) {
					parameters.add(leaf());
					parameters.add(classType());
				}
			}
			if (la(1) != TOKEN_93) {
				break;
			}
			parameters.add(leaf());
		}
		parameters.add(closing());
		return make(open, parameters);
	}

	private static boolean isClosing(int type) {
		return type == TOKEN_96 || type == TOKEN_97 || type == TOKEN_98;
	}

	/** The '>' that closes type arguments; a '>>' or '>>>' gives its first '>' and is left one shorter. */
	private TreeNode3 closing() {
		SourceToken token = lt(1);
		if (token.getValue() == TOKEN_96) {
			return leaf();
		}
		if (!isClosing(token.getValue())) {
			throw error("'>'");
		}
		SourceToken first = new SourceToken(TOKEN_96, ">", token.getLine(), token.getColumn(), token.getStart(),
				token.getStart() + 1);
		first.setBefore(token.getBefore());
		token.setBefore(null);
		token.setValue(token.getValue() == TOKEN_98 ? TOKEN_97 : TOKEN_96);
		token.setKind(token.getText().substring(1));
		token.setMode(token.getColumn() + 1);
		token.setStart(token.getStart() + 1);
		return node(first);
	}

	private static boolean isPrimitive(int type) {
		return type >= TOKEN_101 && type <= TOKEN_109;
	}

	// --- statements

	/** A block (SLIST, 35): [statements..., RCURLY]. */
	private TreeNode3 block() {
		TreeNode3 block = match(TOKEN_19);
		block.setType(TOKEN_35);
		List<Node3> statements = new ArrayList<Node3>();
		while (la(1) != TOKEN_20) {
			statements.addAll(blockStatement());
		}
		statements.add(leaf());
		return make(block, statements);
	}

	/** A statement, a local variable declaration (one node per variable) or a local type. */
	private List<Node3> blockStatement() {
		int i = skipModifiers(1);
		int t = la(i);
		if (t == TOKEN_123 || t == TOKEN_124 || t == TOKEN_86 && la(i + 1) == TOKEN_90) {
			return list(typeDefinition(modifiers()));
		}
		if (isDeclaration(1)) {
			TreeNode3 modifiers = modifiers();
			SourceToken first = first(modifiers);
			return variables(modifiers, typeSpec(), first, true);
		}
		return list(statement());
	}

	private TreeNode3 statement() {
		switch (la(1)) {
		case TOKEN_19:
			return block();
		case TOKEN_133: {
			List<Node3> children = list(leaf(), match(TOKEN_126), expression(), match(TOKEN_127), statement());
			if (la(1) == TOKEN_134) {
				children.add(node(leaf(), statement()));
			}
			return make((TreeNode3) children.remove(0), children);
		}
		case TOKEN_135:
			return forStatement();
		case TOKEN_136:
			return node(leaf(), match(TOKEN_126), expression(), match(TOKEN_127), statement());
		case TOKEN_137:
			return node(leaf(), statement(), match(TOKEN_136), match(TOKEN_126), expression(), match(TOKEN_127),
					match(TOKEN_83));
		case TOKEN_138:
		case TOKEN_139: {
			TreeNode3 keyword = leaf();
			return la(1) == TOKEN_90 ? node(keyword, leaf(), match(TOKEN_83)) : node(keyword, match(TOKEN_83));
		}
		case TOKEN_140: {
			TreeNode3 keyword = leaf();
			return la(1) == TOKEN_83 ? node(keyword, leaf()) : node(keyword, expression(), match(TOKEN_83));
		}
		case TOKEN_141:
			return switchStatement();
		case TOKEN_142:
			return node(leaf(), expression(), match(TOKEN_83));
		case TOKEN_143: {
			List<Node3> children = list(leaf(), expression());
			if (la(1) == TOKEN_132) {
				children.add(leaf());
				children.add(expression());
			}
			children.add(match(TOKEN_83));
			return make((TreeNode3) children.remove(0), children);
		}
		case TOKEN_145:
			return tryStatement();
		case TOKEN_119:
			return node(leaf(), match(TOKEN_126), expression(), match(TOKEN_127), block());
		case TOKEN_83: {
			TreeNode3 empty = leaf();
			empty.setType(TOKEN_59);
			return empty;
		}
		case TOKEN_128:
		case TOKEN_100:
			if (la(2) == TOKEN_126) {
				TreeNode3 call = retyped(la(1) == TOKEN_128 ? TOKEN_67 : TOKEN_66);
				consume();
				return node(call, arguments(), match(TOKEN_127), match(TOKEN_83));
			}
			break;
		case TOKEN_90:
			if (la(2) == TOKEN_132) {
				TreeNode3 label = leaf();
				TreeNode3 colon = leaf();
				colon.setType(TOKEN_42);
				return node(colon, label, statement());
			}
			break;
		default:
			break;
		}
		return node(TOKEN_48, assignment(), match(TOKEN_83));
	}

	private TreeNode3 forStatement() {
		List<Node3> children = list(leaf(), match(TOKEN_126));
		if (isForEach()) {
			TreeNode3 parameter = parameter();
			children.add(node(TOKEN_60, parameter, match(TOKEN_132), expression()));
		} else {
			List<Node3> init = new ArrayList<Node3>();
			if (isDeclaration(1)) {
				TreeNode3 modifiers = modifiers();
				SourceToken first = first(modifiers);
				init.addAll(variables(modifiers, typeSpec(), first, false));
			} else if (la(1) != TOKEN_83) {
				init.add(expressions(TOKEN_83));
			}
			children.add(make(imaginary(TOKEN_56), init));
			children.add(match(TOKEN_83));
			children.add(la(1) == TOKEN_83 ? make(imaginary(TOKEN_57), list())
					: node(TOKEN_57, expression()));
			children.add(match(TOKEN_83));
			children.add(la(1) == TOKEN_127 ? make(imaginary(TOKEN_58), list())
					: node(TOKEN_58, expressions(TOKEN_127)));
		}
		children.add(match(TOKEN_127));
		children.add(statement());
		return make((TreeNode3) children.remove(0), children);
	}

	private TreeNode3 switchStatement() {
		List<Node3> children = list(leaf(), match(TOKEN_126), expression(), match(TOKEN_127), match(TOKEN_19));
		while (la(1) == TOKEN_144 || la(1) == TOKEN_122) {
			List<Node3> group = new ArrayList<Node3>();
			while (la(1) == TOKEN_144 || la(1) == TOKEN_122) {
				group.add(la(1) == TOKEN_144 ? node(leaf(), expression(), match(TOKEN_132))
						: node(leaf(), match(TOKEN_132)));
			}
			while (la(1) != TOKEN_144 && la(1) != TOKEN_122 && la(1) != TOKEN_20) {
				group.addAll(blockStatement());
			}
			children.add(make(imaginary(TOKEN_54), group));
		}
		children.add(match(TOKEN_20));
		return make((TreeNode3) children.remove(0), children);
	}

	private TreeNode3 tryStatement() {
		List<Node3> children = list(leaf());
		if (la(1) == TOKEN_126) {
			TreeNode3 open = leaf();
			List<Node3> resources = new ArrayList<Node3>();
			while (la(1) != TOKEN_127) {
				TreeNode3 modifiers = modifiers();
				SourceToken first = first(modifiers);
				List<Node3> resource = list(modifiers, typeSpec(), match(TOKEN_90));
				resource.add(node(match(TOKEN_148), expression()));
				resources.add(declaration(TOKEN_28, first, resource));
				if (la(1) != TOKEN_83) {
					break;
				}
				resources.add(leaf());
			}
			resources.add(match(TOKEN_127));
			children.add(make(open, resources));
		}
		children.add(block());
		while (la(1) == TOKEN_147) {
			TreeNode3 keyword = leaf();
			TreeNode3 open = match(TOKEN_126);
			TreeNode3 modifiers = modifiers();
			SourceToken first = first(modifiers);
			Node3 type = classType();
			while (la(1) == TOKEN_131) {
				type = node(leaf(), type, classType());
			}
			TreeNode3 parameter = declaration(TOKEN_41, first,
					list(modifiers, node(TOKEN_36, type), match(TOKEN_90)));
			children.add(node(keyword, open, parameter, match(TOKEN_127), block()));
		}
		if (la(1) == TOKEN_146) {
			children.add(node(leaf(), block()));
		}
		if (((TreeNode3) children.get(children.size() - 1)).getType() == TOKEN_35
				&& ((TreeNode3) children.get(1)).getType() == TOKEN_35) {
			throw error("'catch' or 'finally'");
		}
		return make((TreeNode3) children.remove(0), children);
	}

	// --- expressions

	/** An expression in an EXPR (48) node. */
	private TreeNode3 expression() {
		return expression(assignment());
	}

	private TreeNode3 expression(TreeNode3 expression) {
		return node(TOKEN_48, expression);
	}

	/** An ELIST (55) of the expressions up to the given token: [EXPR, COMMA, EXPR...]. */
	private TreeNode3 expressions(int end) {
		List<Node3> expressions = new ArrayList<Node3>();
		if (la(1) != end) {
			expressions.add(expression());
			while (la(1) == TOKEN_93) {
				expressions.add(leaf());
				expressions.add(expression());
			}
		}
		return make(imaginary(TOKEN_55), expressions);
	}

	/** The arguments of a call, up to its ')'. */
	private TreeNode3 arguments() {
		return expressions(TOKEN_127);
	}

	private TreeNode3 assignment() {
		TreeNode3 left = conditional();
		if (la(1) >= TOKEN_148 && la(1) <= TOKEN_159) {
			return node(leaf(), left, assignment());
		}
		return left;
	}

	private TreeNode3 conditional() {
		TreeNode3 condition = binary(0);
		if (la(1) != TOKEN_99) {
			return condition;
		}
		return node(leaf(), condition, assignment(), match(TOKEN_132), conditional());
	}

	/** The binary operators by precedence, from the loosest. */
	private static final int[][] OPERATORS = { { TOKEN_160 }, { TOKEN_161 }, { TOKEN_131 }, { TOKEN_162 },
			{ TOKEN_95 }, { TOKEN_163, TOKEN_164 }, { TOKEN_92, TOKEN_96, TOKEN_165, TOKEN_166, TOKEN_167 },
			{ TOKEN_168, TOKEN_97, TOKEN_98 }, { TOKEN_169, TOKEN_170 }, { TOKEN_110, TOKEN_171, TOKEN_172 } };

	private TreeNode3 binary(int level) {
		if (level == OPERATORS.length) {
			return unary();
		}
		TreeNode3 left = binary(level + 1);
		while (isOneOf(la(1), OPERATORS[level])) {
			TreeNode3 operator = leaf();
			left = node(operator, left, operator.getType() == TOKEN_167 ? typeSpec() : binary(level + 1));
		}
		return left;
	}

	private static boolean isOneOf(int type, int[] types) {
		for (int i = 0; i < types.length; i++) {
			if (types[i] == type) {
				return true;
			}
		}
		return false;
	}

	private TreeNode3 unary() {
		switch (la(1)) {
		case TOKEN_173:
		case TOKEN_174:
		case TOKEN_175:
		case TOKEN_176:
			return node(leaf(), unary());
		case TOKEN_170:
		case TOKEN_169: {
			TreeNode3 sign = leaf();
			sign.setType(sign.getType() == TOKEN_170 ? TOKEN_52 : TOKEN_53);
			return node(sign, unary());
		}
		case TOKEN_126:
			if (isCast()) {
				TreeNode3 cast = leaf();
				cast.setType(TOKEN_43);
				return node(cast, typeSpec(), match(TOKEN_127), unary());
			}
			break;
		default:
			break;
		}
		TreeNode3 operand = primary();
		while (la(1) == TOKEN_173 || la(1) == TOKEN_174) {
			TreeNode3 operator = leaf();
			operator.setType(operator.getType() == TOKEN_173 ? TOKEN_45 : TOKEN_46);
			operand = node(operator, operand);
		}
		return operand;
	}

	/** A primary expression with its selectors, calls and indexes. */
	private TreeNode3 primary() {
		TreeNode3 primary;
		int t = la(1);
		if (t == TOKEN_126) {
			primary = node(leaf(), expression(), match(TOKEN_127));
		} else if (t == TOKEN_129) {
			primary = creation();
		} else if (isPrimitive(t)) {
			primary = type();
		} else if (t == TOKEN_90 || t == TOKEN_128 || t == TOKEN_100 || t >= TOKEN_177 && t <= TOKEN_185) {
			primary = leaf();
		} else {
			throw error("an expression");
		}
		while (true) {
			t = la(1);
			if (t == TOKEN_91) {
				TreeNode3 dot = leaf();
				if (la(1) == TOKEN_129) {
					primary = node(dot, primary, creation());
				} else if (la(1) == TOKEN_92) {
					TreeNode3 arguments = typeArguments();
					TreeNode3 name = match(TOKEN_90);
					primary = node(dot, primary, make(name, list(arguments)));
				} else if (la(1) == TOKEN_90 || la(1) == TOKEN_128 || la(1) == TOKEN_100 || la(1) == TOKEN_123) {
					primary = node(dot, primary, leaf());
				} else {
					throw error("a name");
				}
			} else if (t == TOKEN_126) {
				TreeNode3 call = leaf();
				call.setType(TOKEN_47);
				primary = node(call, primary, arguments(), match(TOKEN_127));
			} else if (t == TOKEN_87 && la(2) == TOKEN_88) {
				primary = arrayDeclarator(primary);
			} else if (t == TOKEN_87) {
				TreeNode3 index = leaf();
				index.setType(TOKEN_44);
				primary = node(index, primary, expression());
				match(TOKEN_88);
			} else {
				return primary;
			}
		}
	}

	/** 'new' (129): [type, LPAREN, ELIST, RPAREN, OBJBLOCK?] or [type, ARRAY_DECLARATOR, ARRAY_INIT?]. */
	private TreeNode3 creation() {
		List<Node3> children = list(leaf());
		children.add(isPrimitive(la(1)) ? leaf() : classType());
		if (la(1) == TOKEN_87) {
			Node3 dimensions = null;
			while (la(1) == TOKEN_87) {
				TreeNode3 bracket = leaf();
				bracket.setType(TOKEN_37);
				List<Node3> inner = new ArrayList<Node3>();
				if (dimensions != null) {
					inner.add(dimensions);
				}
				if (la(1) != TOKEN_88) {
					inner.add(expression());
				}
				match(TOKEN_88);
				dimensions = make(bracket, inner);
			}
			children.add(dimensions);
			if (la(1) == TOKEN_19) {
				children.add(arrayInitializer());
			}
		} else {
			children.add(match(TOKEN_126));
			children.add(arguments());
			children.add(match(TOKEN_127));
			if (la(1) == TOKEN_19) {
				children.add(classBlock(CLASS));
			}
		}
		return make((TreeNode3) children.remove(0), children);
	}

	/** An array's values (ARRAY_INIT, 49): [EXPR or ARRAY_INIT, COMMA..., RCURLY]. */
	private TreeNode3 arrayInitializer() {
		TreeNode3 array = leaf();
		array.setType(TOKEN_49);
		List<Node3> values = new ArrayList<Node3>();
		while (la(1) != TOKEN_20) {
			values.add(la(1) == TOKEN_19 ? arrayInitializer() : expression());
			if (la(1) != TOKEN_93) {
				break;
			}
			values.add(leaf());
		}
		values.add(match(TOKEN_20));
		return make(array, values);
	}

	// --- look-ahead without building

	/** Skips modifiers and annotations from token i; returns the index of the token after them. */
	private int skipModifiers(int i) {
		while (true) {
			int t = la(i);
			if (t >= TOKEN_111 && t <= TOKEN_122) {
				i++;
			} else if (t == TOKEN_89 && la(i + 1) == TOKEN_90) {
				i += 2;
				while (la(i) == TOKEN_91 && la(i + 1) == TOKEN_90) {
					i += 2;
				}
				if (la(i) == TOKEN_126) {
					i = skipParentheses(i);
				}
			} else {
				return i;
			}
		}
	}

	private int skipParentheses(int i) {
		int depth = 0;
		do {
			int t = la(i++);
			if (t == TOKEN_126) {
				depth++;
			} else if (t == TOKEN_127) {
				depth--;
			} else if (t == TOKEN_1) {
				return i - 1;
			}
		} while (depth > 0);
		return i;
	}

	/** Skips a type from token i; returns the index of the token after it, or -1 when no type starts there. */
	private int skipType(int i) {
		if (isPrimitive(la(i))) {
			i++;
		} else if (la(i) == TOKEN_90) {
			i++;
			int depth = 0;
			while (true) {
				int t = la(i);
				if (t == TOKEN_92) {
					depth++;
				} else if (isClosing(t) && depth > 0) {
					depth -= t == TOKEN_96 ? 1 : t == TOKEN_97 ? 2 : 3;
					if (depth < 0) {
						return -1;
					}
				} else if (depth > 0 ? !isTypeArgumentToken(t) : !(t == TOKEN_91 && la(i + 1) == TOKEN_90)) {
					break;
				} else if (depth == 0) {
					i++;
				}
				i++;
			}
			if (depth != 0) {
				return -1;
			}
		} else {
			return -1;
		}
		while (la(i) == TOKEN_87 && la(i + 1) == TOKEN_88) {
			i += 2;
		}
		return i;
	}

	private static boolean isTypeArgumentToken(int t) {
		return t == TOKEN_90 || t == TOKEN_91 || t == TOKEN_93 || t == TOKEN_99 || t == TOKEN_94 || t == TOKEN_100
				|| t == TOKEN_95 || t == TOKEN_87 || t == TOKEN_88 || isPrimitive(t);
	}

	/** A local variable declaration starts at token i: modifiers, a type, then a name. */
	private boolean isDeclaration(int i) {
		int end = skipType(skipModifiers(i));
		return end > 0 && la(end) == TOKEN_90;
	}

	/** After the '(' of a for statement: a parameter, then ':'. */
	private boolean isForEach() {
		int end = skipType(skipModifiers(1));
		return end > 0 && la(end) == TOKEN_90 && la(end + 1) == TOKEN_132;
	}

	/** At a '(': a type, ')' and then what may follow a cast. */
	private boolean isCast() {
		int end = skipType(2);
		if (end < 0 || la(end) != TOKEN_127) {
			return false;
		}
		if (isPrimitive(la(2)) && end == 3) {
			return true;
		}
		int t = la(end + 1);
		return t == TOKEN_90 || t == TOKEN_126 || t == TOKEN_128 || t == TOKEN_100 || t == TOKEN_129
				|| t == TOKEN_175 || t == TOKEN_176 || t >= TOKEN_177 && t <= TOKEN_185 || isPrimitive(t);
	}

	// --- tokens and nodes

	private SourceToken lt(int i) {
		try {
			return (SourceToken) input.lookahead(i);
		} catch (LookupException e) {
			throw new PositionException(e.getMessage(), -1, -1);
		}
	}

	private int la(int i) {
		return lt(i).getValue();
	}

	private void consume() {
		input.deferRelease();
	}

	/** A node made from the next token, which is consumed. */
	private TreeNode3 leaf() {
		TreeNode3 node = node(lt(1));
		consume();
		return node;
	}

	private TreeNode3 node(SourceToken token) {
		TreeNode3 node = (TreeNode3) factory.a(token);
		node.setStartOffset(token.getStart());
		return node;
	}

	/** The next token as a leaf, after checking its type. */
	private TreeNode3 match(int type) {
		if (la(1) != type) {
			throw error(TokenSource.spell(type));
		}
		return leaf();
	}

	/** The next token as a leaf of the given type. */
	private TreeNode3 retyped(int type) {
		TreeNode3 node = leaf();
		node.setType(type);
		return node;
	}

	/** Adds the label of a leaf to a node's label, and ends the node where the leaf ends. */
	private static void join(TreeNode3 node, TreeNode3 leaf) {
		node.setType(TOKEN_90);
		node.setLabel(node.getLabel() + leaf.getLabel());
		node.endLine = leaf.endLine;
		node.endColumn = leaf.endColumn;
	}

	private TreeNode3 imaginary(int type) {
		TreeNode3 node = (TreeNode3) factory.b(type);
		node.setLabel("");
		return node;
	}

	/**
	 * Builds a tree as the grammar reads it. A root that stands for no token is made at once from its children
	 * (NodeOperations' make); an EXPR or VARIABLE_DEF, whose end the factory leaves alone, ends where the last child
	 * before its ';' or ',' ends. A root made from a token takes its children one by one (addASTChild), except a
	 * first child read before the root's token: the root is made over that one (makeASTRoot).
	 */
	private TreeNode3 make(TreeNode3 root, List<Node3> children) {
		if (!root.isPositionKnown()) {
			Node3[] nodes = new Node3[children.size() + 1];
			nodes[0] = root;
			for (int i = 0; i < children.size(); i++) {
				nodes[i + 1] = children.get(i);
			}
			factory.a(nodes);
			if (root.getType() == TOKEN_48 || root.getType() == TOKEN_28) {
				for (int i = children.size() - 1; i >= 0; i--) {
					TreeNode3 last = (TreeNode3) children.get(i);
					if (last.getType() != TOKEN_83 && last.getType() != TOKEN_93 && last.isPositionKnown()) {
						root.endLine = last.endLine;
						root.endColumn = last.endColumn;
						break;
					}
				}
			}
			return root;
		}
		TreePair pair = new TreePair();
		int i = 0;
		if (!children.isEmpty() && ((TreeNode3) children.get(0)).isPositionKnown()
				&& !((TreeNode3) children.get(0)).isAfter(root)) {
			factory.b(pair, children.get(i++));
		}
		factory.a(pair, root);
		for (; i < children.size(); i++) {
			factory.b(pair, children.get(i));
		}
		return root;
	}

	private TreeNode3 node(TreeNode3 root, Node3... children) {
		return make(root, list(children));
	}

	private TreeNode3 node(int type, Node3... children) {
		return make(imaginary(type), list(children));
	}

	private static List<Node3> list(Node3... nodes) {
		List<Node3> list = new ArrayList<Node3>();
		for (int i = 0; i < nodes.length; i++) {
			list.add(nodes[i]);
		}
		return list;
	}

	/** The token a declaration starts at: the first of its modifiers, or the next one. */
	private SourceToken first(TreeNode3 modifiers) {
		return modifiers.getFirstChild() == null ? lt(1) : null;
	}

	/**
	 * Makes a declaration of the given type; it takes the hidden tokens before its first token from the node of that
	 * token.
	 */
	private TreeNode3 declaration(int type, SourceToken first, List<Node3> children) {
		TreeNode3 declaration = make(imaginary(type), children);
		Node3 start = declaration;
		while (first == null && start.getFirstChild() != null) {
			start = start.getFirstChild();
		}
		Link before = first == null ? ((TreeNode3) start).getLast() : first.getBefore();
		if (before != null && take(declaration.getFirstChild(), before)) {
			declaration.setLink(before);
		}
		return declaration;
	}

	/** Unlinks the given hidden tokens from the first node under the given ones that has them. */
	private static boolean take(Node3 node, Link before) {
		for (; node != null; node = node.getNext()) {
			if (((TreeNode3) node).getLast() == before) {
				((TreeNode3) node).setLink((Link) null);
				return true;
			}
			if (take(node.getFirstChild(), before)) {
				return true;
			}
		}
		return false;
	}

	private PositionException error(String expected) {
		SourceToken token = lt(1);
		String message;
		if (token.getValue() == Severity.ZERO) {
			message = "cannot read '" + token.getText() + "'";
		} else {
			message = "expected " + expected + " but found "
					+ (token.getValue() == Severity.ONE ? "the end of the input" : "'" + token.getText() + "'");
		}
		return new PositionException(message, token.getLine(), token.getColumn());
	}
}
