package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import app.core.Link;
import app.core.Node3;

/**
 * The output and the state of printing a source tree. The printers write tokens through print, which indents the
 * first token of a line and keeps apart two tokens that would read as one; newline ends a line (and drops the spaces
 * at its end), pushIndent and popIndent change the indentation. The context follows the line and the column of the
 * output, writes each comment of the source once (before the token it precedes, or after the token on whose line it
 * stands) and holds the settings, the printers' state (the registry that Dispatch.resolveType reads) and the
 * environment of variables. CountingWriter, the line-width probe, counts instead of writing.
 */
public class WriteContext {
	/** Where the text goes. */
	CharStream output;
	/** The printers' state; Dispatch.resolveType picks the printers by it. */
	NodeState state;
	/** The title of what is printed. */
	String label;
	/** Nothing is written on the current line yet: the indentation comes before its first token. */
	boolean atLineStart = true;
	int column = 1;
	int lineNumber = 1;
	/** The indentation level, and the columns of one level. */
	int indent;
	int tabWidth;
	/** The output's position is followed. */
	boolean tracking;
	/** The type of the token written last, or the type that a printer leaves for the next one to see. */
	int lastType;
	/** Everything goes on one line (the probe). */
	boolean inline;
	/** A block waits to be ended. */
	boolean pendingBlock;
	/** The separator before a catch clause is left out. */
	boolean suppressed;
	/** A method's name and parameters keep the range they were given (see range). */
	boolean inArray;
	int limit;

	private final PrintSettings settings;
	private final Map environment;
	private final String lineSeparator;
	private final String indentText;
	private final PoolBinding binding;
	private final LineBreaks lineBreaks = new LineBreaks();
	/** The comments written: a comment hangs after one token and before the next, and is written once. */
	private final Set printed = Collections.newSetFromMap(new IdentityHashMap());
	private File source;
	private ConnectionMode mode;
	private char lastChar = '\n';
	private boolean pendingSpace;
	/** The line breaks written since the last token; the start of the output counts as an empty line. */
	private int breaks = 2;

	/**
	 * A context that prints into the output: the source is read for the event, from the file of the given name; the
	 * settings map gives the printers' settings (PrintSettings), the environment map the variables; lines end with the
	 * line separator and each indentation level is the indentation text.
	 */
	public WriteContext(CharStream output, Event2 event, String name, Map settings, Map environment,
			String lineSeparator, String indentText, PoolBinding binding) {
		this.output = output;
		this.label = event != null ? event.getTitle() : name;
		this.settings = new PrintSettings(settings);
		this.environment = environment != null ? environment : new HashMap();
		this.lineSeparator = lineSeparator;
		this.indentText = indentText;
		this.tabWidth = indentText.length();
		this.binding = binding;
		this.state = new NodeState(this);
		if (name != null) {
			setSource(name);
		}
	}

	/** A context of the given settings that starts at the given column, writing on one line or not. */
	protected WriteContext(CharStream output, int column, boolean inline, PrintSettings settings) {
		this.output = output;
		this.column = column;
		this.inline = inline;
		this.settings = settings;
		this.environment = new HashMap();
		this.lineSeparator = "\n";
		this.indentText = "";
		this.binding = null;
		this.state = new NodeState(this);
	}

	public CharStream getOutput() {
		return output;
	}

	public int getColumn() {
		return column;
	}

	public int getLine() {
		return lineNumber;
	}

	PrintSettings getSettings() {
		return settings;
	}

	NodeState getState() {
		return state;
	}

	/** The variables of the templates, which the printers set while they write a type. */
	Map<String, String> environment() {
		return environment;
	}

	public File getSource() {
		return source;
	}

	public void setSource(String path) {
		this.source = new File(path);
	}

	ConnectionMode getMode() {
		return mode;
	}

	void setMode(ConnectionMode mode) {
		this.mode = mode;
	}

	LineBreaks lineBreaks() {
		return lineBreaks;
	}

	/** The range from the given line to the given limit. */
	TextPosition range(int line, int limit) {
		return new TextPosition(line, limit);
	}

	/** Takes the limit of the range back. */
	void applyRange(TextPosition range) {
		this.limit = range.getMinor();
	}

	/** The node whose tokens are written next. */
	void enter(Node3 node) {
		state.current = node;
	}

	/**
	 * Writes a token of the given type for the node (null for a space or a token of no node). An empty text writes
	 * nothing; a space waits for the next token of its line and is left out before a ';' or a ','; a token that would
	 * join the one before it (two words, or operator characters such as two minus signs) is kept apart from it by one.
	 */
	public void print(String text, int type, Node3 node) throws IOException {
		if (text.length() == 0) {
			return;
		}
		if (text.equals(" ")) {
			if (!isSeparated()) {
				pendingSpace = true;
			}
			return;
		}
		char first = text.charAt(0);
		if (pendingSpace && first != ';' && first != ',' || !atLineStart && joins(lastChar, first)) {
			writeToken(" ", type, null);
		}
		pendingSpace = false;
		writeToken(text, type, node);
		lastChar = text.charAt(text.length() - 1);
		breaks = 0;
	}

	private static boolean joins(char last, char first) {
		if (Character.isJavaIdentifierPart(last) && Character.isJavaIdentifierPart(first)) {
			return true;
		}
		if (last == first && "+-&|".indexOf(first) >= 0) {
			return true;
		}
		return last == '/' && (first == '/' || first == '*');
	}

	public void printSpace() throws IOException {
		print(" ", lastType, null);
	}

	/** Whether the output is at the start of a line or after a space. */
	public boolean isSeparated() {
		return atLineStart || pendingSpace;
	}

	/** Writes the text as it stands, after the indentation when it starts a line; returns the tokens written. */
	public int writeToken(String token, int type, Node3 node) throws IOException {
		if (atLineStart) {
			for (int i = 0; i < indent; i++) {
				output.writeString(indentText);
			}
			column += indent * tabWidth;
			atLineStart = false;
		}
		output.writeString(token);
		int end = token.lastIndexOf('\n');
		if (end < 0) {
			column += token.length();
		} else {
			for (int i = token.indexOf('\n'); i >= 0; i = token.indexOf('\n', i + 1)) {
				lineNumber++;
			}
			column = token.length() - end;
		}
		lastType = type;
		return 1;
	}

	/** Ends the line; a space that waits is left out. */
	public void newline() throws IOException {
		pendingSpace = false;
		onBreak();
		lastChar = '\n';
		breaks++;
	}

	/** Ends the line and leaves one empty line after it, unless there is one (or nothing is written yet). */
	public void printBlankLine() throws IOException {
		if (!atLineStart) {
			newline();
		}
		if (breaks < 2) {
			newline();
		}
	}

	/** Writes the line break. */
	public void onBreak() throws IOException {
		output.writeString(lineSeparator);
		atLineStart = true;
		column = 1;
		lineNumber++;
	}

	public void pushIndent() {
		indent++;
	}

	public void popIndent() {
		indent--;
	}

	/** Ends the block that waits to be ended. */
	public void endBlock() throws IOException {
		pendingBlock = false;
		newline();
	}

	/** Before a catch clause: a line break, or a space. */
	void output(boolean lineBreak) throws IOException {
		if (lineBreak) {
			newline();
		} else {
			printSpace();
		}
	}

	/** Follows the output's position. */
	public void activate() {
		tracking = true;
	}

	/** Ends the output: its last line ends with a line break. */
	public void onEnd() throws IOException {
		if (!atLineStart) {
			newline();
		}
	}

	/** Leaves a mark of where the node's text starts and ends in the output, when the context was given marks. */
	void markRange(TreeNode3 node, int kind, int startLine, int startColumn, int endLine, int endColumn) {
		if (binding != null && binding.marks != null) {
			binding.marks.add(node, kind, startLine, startColumn, endLine, endColumn);
		}
	}

	/** Writes the comments after the node that stand on its line and are not written yet. */
	public void printTrailing(TreeNode3 node) throws IOException {
		for (Link link = node.getFirst(); link != null; link = link.getAfter()) {
			SourceToken comment = (SourceToken) link;
			if (comment.getCount() != node.getLine()) {
				break;
			}
			if (!isPrinted(comment)) {
				printComment(comment, false);
			}
		}
	}

	boolean isPrinted(SourceToken comment) {
		return printed.contains(comment);
	}

	/**
	 * Writes a comment, on a line of its own or after the token before it; a line comment ends the line. The lines
	 * after the first of a block comment are indented as the line it starts on.
	 */
	void printComment(SourceToken comment, boolean ownLine) throws IOException {
		printed.add(comment);
		if (ownLine && !atLineStart) {
			newline();
		}
		if (lastChar != '(' && lastChar != '[') {
			printSpace();
		}
		String[] lines = comment.getText().split("\r\n|\r|\n", -1);
		print(lines[0], comment.getValue(), null);
		for (int i = 1; i < lines.length; i++) {
			newline();
			String line = lines[i].trim();
			print(line.startsWith("*") ? " " + line : line, comment.getValue(), null);
		}
		if (ownLine || comment.getValue() == 191) {
			newline();
		} else {
			printSpace();
		}
	}

	/** The line breaks that the settings ask for after a declaration's modifiers. */
	static final class LineBreaks {
		int count;

		void add() {
			count++;
		}
	}
}
