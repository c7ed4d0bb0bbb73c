package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Prints the nodes of one or more node types of the source tree through a {@link WriteContext}.
 * {@link Dispatch#resolveType} picks the printer of a node by the node's type; each printer is a singleton.
 */
public interface EntryWriter {

	void write(Node3 node, WriteContext context) throws IOException;
}
