/*
 * Every operation is abstract, so a subclass must supply all of them. Only loadEntry, findRecord
 * and listNames declare the checked Exception; the boolean queries, the candidate search and the
 * template methods do not.
 */
package com.zenbenex;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.core.Node3;

/**
 * Finds entries, names and templates by name and fills templates in (see {@link EmptyResolver}, which finds
 * nothing).
 */
public abstract class Resolver {

	public abstract NamedStringSet loadEntry(String name) throws Exception;

	public abstract boolean exists(String name);

	public abstract Collection findCandidates(String text, String name, Set bypass, Node3 node);

	public abstract ResolvedRecord findRecord(String code) throws Exception;

	public abstract String formatText(Workspace2 context, List parameters, Node3 attributes, TextStyle2 indent);

	public abstract Collection listNames(String text) throws Exception;

	/**
	 * applyTemplate and resolveTemplate take the same arguments in the same order.
	 */
	public abstract String applyTemplate(String name, Workspace2 context, Node3 tree, List parameters,
			Node3 attributes);

	public abstract String resolveTemplate(String name, Workspace2 context, Node3 tree, List parameters,
			Node3 attributes);

	public abstract boolean isEnabled();

	public abstract boolean isCacheable();

	public abstract boolean canAdd(String text, Workspace2 context, Node3 tree, List parameters);

	public abstract boolean canRemove(String text, Workspace2 context, Node3 tree, List parameters);
}
