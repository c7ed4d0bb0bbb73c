package com.zenbenex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import app.core.Node3;

/**
 * Reads a source into a tree: a lexer (source) splits the text into tokens and a grammar (consumer) reads them into
 * the nodes of the compilation unit, which build() puts under a root (TokenType 6) named after the source. A source
 * is opened by parse(Reader, Workspace2), which subclasses extend to set up the way the tokens reach the grammar
 * (see ScriptParser); parse(file) and parse(reader, file) open and build at once. A token that the grammar does not
 * allow ends the reading in a ParseException; getPosition() then tells where, until the result is let go of.
 */
public class Session {
	/** The lexer; null for a session that keeps its text unread. */
	protected TokenSource source;
	/** The grammar that reads the lexer's tokens. */
	protected SourceParser consumer;
	/** The place that a tracking session follows through the nodes it reads. */
	protected TextPosition cursor;
	/** Whether the cursor is followed. */
	protected boolean tracking;
	/** Whether a source is open. */
	protected boolean opened;
	/** Whether the last reading gave a tree. */
	protected boolean valid;
	/** The items kept with the reading (see ModelOwner). */
	protected List items = new ArrayList();

	private Reader reader;
	private String title;
	private Node3 root;
	private TextPosition position;
	private int startLine = 1;
	private int startColumn = 1;

	/** Opens the file of the workspace entry and reads it into a tree. */
	public void parse(Workspace2 workspace) throws ParseException {
		File file = workspace.getFile();
		Reader in;
		try {
			in = new BufferedReader(new FileReader(file));
		} catch (IOException e) {
			throw new ParseException(e.getMessage(), file.getPath(), e);
		}
		parse(in, workspace);
		read();
	}

	/** Reads the text into a tree, as the source of the workspace entry. */
	public void parse(CharSequenceReader reader, Workspace2 workspace) throws ParseException {
		parse((Reader) reader, workspace);
		read();
	}

	/** Opens a source, named after the workspace entry when there is one; build() reads it. */
	protected void parse(Reader reader, Workspace2 workspace) throws ParseException {
		clear();
		this.reader = reader;
		if (workspace != null) {
			title = workspace.getTitle() != null ? workspace.getTitle() : workspace.getFile().getPath();
		}
		source.setName(title);
		source.setWorkspace(workspace);
		source.read(reader);
		source.start(startLine, startColumn, 0);
		opened = true;
	}

	/** Opens a source named after what it is read for; build() reads it. */
	public void read(Reader reader, Event2 event) throws ParseException {
		title = event.getTitle();
		parse(reader, null);
	}

	/** Opens a text under the given title; build() reads it. */
	public void addTag(String text, LabelTag tag) throws IOException {
		read(new StringReader(text), tag);
	}

	private void read() throws ParseException {
		try {
			build();
		} finally {
			close();
		}
	}

	/** The next node of the compilation unit; null at its end. */
	public Node3 nextNode() {
		return consumer.nextNode();
	}

	/** Reads the open source's nodes under a root and returns it. */
	public Node3 build() throws ParseException {
		List<Node3> nodes = new ArrayList<Node3>();
		nodes.add(null);
		try {
			for (Node3 node = nextNode(); node != null; node = nextNode()) {
				nodes.add(node);
			}
		} catch (PositionException e) {
			valid = false;
			position = new TextPosition(e.getLine(), e.getColumn());
			throw new ParseException(e.getMessage(), title, e.getLine(), e.getColumn());
		}
		NodeOperations factory = NodeOperations.getInstance();
		Node3 top = factory.b(TokenType.TOKEN_6);
		top.setLabel(title == null ? "" : title);
		nodes.set(0, top);
		root = factory.a(nodes.toArray(new Node3[nodes.size()]));
		valid = true;
		return root;
	}

	/** The tree of the last reading; null before one or after a failed one. */
	public Node3 getRoot() {
		return root;
	}

	/** Where the last reading failed; null when it did not. */
	public TextPosition getPosition() {
		return position;
	}

	public TextSource getTextSource() {
		return source;
	}

	/** The kind of source this session reads; none in particular here. */
	public ConstantPair getConstant() {
		return null;
	}

	public PlatformType getPlatform() {
		return source == null ? PlatformType.DEFAULT : source.getPlatformType();
	}

	/** The line the text starts on, when it is part of a larger one. */
	public void setStartLine(int line) {
		startLine = line;
	}

	/** The column the text starts at, when it is part of a larger one. */
	public void setStartColumn(int column) {
		startColumn = column;
	}

	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
	}

	public void appendItems(List items) {
		this.items.addAll(items);
	}

	/** Forgets the last reading's tree and failure. */
	public void clear() {
		root = null;
		position = null;
		valid = false;
	}

	/** Closes the source and forgets the reading. */
	public void release() {
		close();
		clear();
	}

	/** The caller is done with the result of the reading. */
	public void complete() {
		release();
	}

	private void close() {
		opened = false;
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				// nothing is left to read from it
			}
			reader = null;
		}
	}
}
