/*
 * Resolver that knows nothing: lookups yield null or an empty list, every capability check answers
 * false, and applyTemplate hands the name back unchanged.
 */
package com.zenbenex;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.core.Node3;

public final class EmptyResolver extends Resolver {
	/**
	 * Shared instance; the class holds no state, so one copy can serve every caller.
	 */
	public static final Resolver EMPTY = new EmptyResolver();

	@Override
	public NamedStringSet loadEntry(String name) throws Exception {
		return null;
	}

	@Override
	public boolean exists(String name) {
		return false;
	}

	@Override
	public Collection findCandidates(String text, String name, Set bypass,
			Node3 n) {
		// Collections.EMPTY_LIST is immutable, so callers must not add to the returned collection.
		return Collections.EMPTY_LIST;
	}

	@Override
	public ResolvedRecord findRecord(String code) throws Exception {
		return null;
	}

	@Override
	public String formatText(Workspace2 ctx, List parameters, Node3 attributes,
			TextStyle2 indent) {
		return null;
	}

	@Override
	public Collection listNames(String text) throws Exception {
		return Collections.EMPTY_LIST;
	}

	@Override
	public String applyTemplate(String name, Workspace2 ctx,
			Node3 tree, List parameters, Node3 attributes) {
		// Unlike resolveTemplate, which yields null, this returns the input name, so "header"
		// comes back as "header".
		return name;
	}

	@Override
	public String resolveTemplate(String name, Workspace2 ctx,
			Node3 tree, List parameters, Node3 attributes) {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	@Override
	public boolean canAdd(String text, Workspace2 ctx, Node3 tree,
			List parameters) {
		return false;
	}

	@Override
	public boolean canRemove(String text, Workspace2 ctx,
			Node3 tree, List parameters) {
		return false;
	}
}
