package com.zenbenex;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import app.core.CharStream;
import app.core.CharTokenizer;
import app.core.Event2;
import app.core.LookupException;
import app.core.ReadException;
import app.core.Severity;

/**
 * The lexer of Java sources: splits the characters of its input into SourceTokens typed as TokenType numbers them,
 * with their text, line and column (1-based) and start and end offsets. White space is skipped; comments are
 * handed on as the hidden types (8, 190, 191) unless the flag is off. A character that starts no token is handed on
 * as a token of type Severity.ZERO, for the parser to report where it is.
 */
public class TokenSource implements TextSource {
	/** The types of the comments, which the parser's token chain hangs on the tokens (see ScriptParser). */
	static final Event2 HIDDEN = new Event2();

	private static final char EOF_CHAR = (char) -1;
	private static final Map<String, Integer> KEYWORDS = new HashMap<String, Integer>();
	/** Operators and separators, the longer before the shorter that they begin with. */
	private static final String[] OPERATORS = { ">>>=", "<<=", ">>=", ">>>", "...", "<<", ">>", "<=", ">=", "==", "!=",
			"&&", "||", "++", "--", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "(", ")", "[", "]", "{", "}", ";",
			",", ".", "@", "=", ">", "<", "!", "~", "?", ":", "+", "-", "*", "/", "&", "|", "^", "%" };
	private static final int[] OPERATOR_TYPES = { 155, 156, 154, 98, 186, 168, 97, 165, 166, 164, 163, 161, 160, 173,
			174, 149, 150, 151, 152, 153, 157, 159, 158, 126, 127, 87, 88, 19, 20, 83, 93, 91, 89, 148, 96, 92, 176,
			175, 99, 132, 169, 170, 110, 171, 95, 131, 162, 172 };

	static {
		HIDDEN.setLimit(8);
		HIDDEN.setLimit(190);
		HIDDEN.setLimit(191);
		String[] words = { "package", "import", "enum", "extends", "super", "void", "boolean", "byte", "char", "short",
				"int", "float", "long", "double", "private", "public", "protected", "static", "transient", "final",
				"abstract", "native", "synchronized", "volatile", "strictfp", "default", "class", "interface",
				"implements", "this", "new", "throws", "if", "else", "for", "while", "do", "break", "continue", "return",
				"switch", "throw", "assert", "case", "try", "finally", "catch", "instanceof", "true", "false", "null" };
		int[] types = { 84, 85, 86, 94, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 111, 112, 113, 114, 115, 116,
				117, 118, 119, 120, 121, 122, 123, 124, 125, 128, 129, 130, 133, 134, 135, 136, 137, 138, 139, 140, 141,
				142, 143, 144, 145, 146, 147, 167, 177, 178, 179 };
		for (int i = 0; i < words.length; i++) {
			KEYWORDS.put(words[i], Integer.valueOf(types[i]));
		}
	}

	/** How a token of the given type is written, for messages: its keyword or operator, else its type's number. */
	static String spell(int type) {
		for (int i = 0; i < OPERATOR_TYPES.length; i++) {
			if (OPERATOR_TYPES[i] == type) {
				return "'" + OPERATORS[i] + "'";
			}
		}
		for (Map.Entry<String, Integer> keyword : KEYWORDS.entrySet()) {
			if (keyword.getValue().intValue() == type) {
				return "'" + keyword.getKey() + "'";
			}
		}
		return type == 90 ? "a name" : "a token of type " + type;
	}

	/** Whether tokens of the type are keywords. */
	static boolean isKeyword(int type) {
		return KEYWORDS.containsValue(Integer.valueOf(type));
	}

	private CharTokenizer state;
	private int offset;
	private String name;
	private int level;
	private boolean flag = true;
	private Workspace2 workspace;

	public TokenSource() {
		read(new CharSequenceReader(""));
	}

	/** Makes the parser that reads this lexer's tokens, once a token buffer is attached to it. */
	public SourceParser createConsumer() {
		return new SourceParser();
	}

	@Override
	public Severity getNext() throws LookupException {
		try {
			return nextToken();
		} catch (ReadException e) {
			throw new LookupException(e.getMessage());
		}
	}

	@Override
	public void read(Reader reader) {
		state = new CharTokenizer(reader);
		start(1, 1, 0);
	}

	@Override
	public void read(CharStream stream) {
		state.setInput(stream);
		start(1, 1, 0);
	}

	/** Reads on from the given line, column and offset. */
	void start(int line, int column, int position) {
		state.line = line;
		state.column = column;
		offset = position;
	}

	@Override
	public void reset() {
		state.reset();
		start(1, 1, 0);
	}

	/** Reads the rest of the input, to find a character that starts no token. */
	@Override
	public void process() throws ParseException {
		try {
			for (SourceToken token = nextToken(); token.getValue() != Severity.ONE; token = nextToken()) {
				if (token.getValue() == Severity.ZERO) {
					throw new ParseException("unexpected character '" + token.getText() + "'", name, token.getLine(),
							token.getColumn());
				}
			}
		} catch (ReadException e) {
			throw new ParseException(e.getMessage(), name, e);
		}
	}

	@Override
	public int getPosition() {
		return offset;
	}

	@Override
	public void setPosition(int position) {
		offset = position;
	}

	@Override
	public PlatformType getPlatformType() {
		return PlatformType.DEFAULT;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	/** Whether comments are handed on; a source read only for its declarations goes without them. */
	@Override
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public Workspace2 getWorkspace() {
		return workspace;
	}

	void setWorkspace(Workspace2 workspace) {
		this.workspace = workspace;
	}

	private char la(int i) throws ReadException {
		return state.input.peekChar(i);
	}

	private void consume() throws ReadException {
		char c = la(1);
		state.input.nextChar();
		offset++;
		if (c == '\n' || c == '\r' && la(1) != '\n') {
			state.line++;
			state.column = 1;
		} else {
			state.column++;
		}
	}

	private SourceToken nextToken() throws ReadException {
		while (true) {
			char c = la(1);
			int line = state.line;
			int column = state.column;
			int start = offset;
			StringBuilder text = new StringBuilder();
			int type;
			if (c == EOF_CHAR) {
				return new SourceToken(Severity.ONE, "", line, column, start, start);
			} else if (Character.isWhitespace(c)) {
				consume();
				continue;
			} else if (c == '/' && la(2) == '/') {
				while (la(1) != '\n' && la(1) != '\r' && la(1) != EOF_CHAR) {
					text.append(la(1));
					consume();
				}
				type = 191;
			} else if (c == '/' && la(2) == '*') {
				type = comment(text);
			} else if (Character.isJavaIdentifierStart(c)) {
				while (Character.isJavaIdentifierPart(la(1)) && la(1) != EOF_CHAR) {
					text.append(la(1));
					consume();
				}
				Integer keyword = KEYWORDS.get(text.toString());
				type = keyword == null ? 90 : keyword.intValue();
			} else if (Character.isDigit(c) || c == '.' && Character.isDigit(la(2))) {
				type = number(text);
			} else if (c == '"' || c == '\'') {
				type = quoted(text, c);
			} else {
				type = operator(text);
			}
			if (!flag && HIDDEN.accepts(type)) {
				continue;
			}
			return new SourceToken(type, text.toString(), line, column, start, offset);
		}
	}

	/** A block comment: 8 when it opens with two stars (and is not empty), else 190; 0 when it is not closed. */
	private int comment(StringBuilder text) throws ReadException {
		int type = la(3) == '*' && la(4) != '/' ? 8 : 190;
		text.append("/*");
		consume();
		consume();
		while (!(la(1) == '*' && la(2) == '/')) {
			if (la(1) == EOF_CHAR) {
				return Severity.ZERO;
			}
			text.append(la(1));
			consume();
		}
		text.append("*/");
		consume();
		consume();
		return type;
	}

	/** A string (182) or character (181) literal; 0 when the line ends before it is closed. */
	private int quoted(StringBuilder text, char quote) throws ReadException {
		text.append(quote);
		consume();
		while (la(1) != quote) {
			char c = la(1);
			if (c == '\n' || c == '\r' || c == EOF_CHAR) {
				return Severity.ZERO;
			}
			text.append(c);
			consume();
			if (c == '\\' && la(1) != EOF_CHAR) {
				text.append(la(1));
				consume();
			}
		}
		text.append(quote);
		consume();
		return quote == '"' ? 182 : 181;
	}

	/** NUM_INT (180), NUM_LONG (184), NUM_FLOAT (183) or NUM_DOUBLE (185). */
	private int number(StringBuilder text) throws ReadException {
		boolean decimal = false;
		if (la(1) == '0' && (la(2) == 'x' || la(2) == 'X' || la(2) == 'b' || la(2) == 'B')) {
			text.append(la(1));
			consume();
			text.append(la(1));
			consume();
			while (Character.digit(la(1), 16) >= 0 || la(1) == '_') {
				text.append(la(1));
				consume();
			}
		} else {
			digits(text);
			if (la(1) == '.' && la(2) != '.') {
				decimal = true;
				text.append('.');
				consume();
				digits(text);
			}
			if (la(1) == 'e' || la(1) == 'E') {
				decimal = true;
				text.append(la(1));
				consume();
				if (la(1) == '+' || la(1) == '-') {
					text.append(la(1));
					consume();
				}
				digits(text);
			}
		}
		char suffix = Character.toLowerCase(la(1));
		if (suffix == 'l' || suffix == 'f' || suffix == 'd') {
			text.append(la(1));
			consume();
			return suffix == 'l' ? 184 : suffix == 'f' ? 183 : 185;
		}
		return decimal ? 185 : 180;
	}

	private void digits(StringBuilder text) throws ReadException {
		while (Character.isDigit(la(1)) || la(1) == '_') {
			text.append(la(1));
			consume();
		}
	}

	private int operator(StringBuilder text) throws ReadException {
		for (int i = 0; i < OPERATORS.length; i++) {
			String op = OPERATORS[i];
			int k = 0;
			while (k < op.length() && la(k + 1) == op.charAt(k)) {
				k++;
			}
			if (k == op.length()) {
				text.append(op);
				for (; k > 0; k--) {
					consume();
				}
				return OPERATOR_TYPES[i];
			}
		}
		text.append(la(1));
		consume();
		return Severity.ZERO;
	}
}
