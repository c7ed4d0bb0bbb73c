package com.zenbenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Java session that keeps, besides the items of its reading, what the caret is followed with (TreeWalker2,
 * PendingEventFilter): the offset listeners, the state recorded per node and whether the caret's span is still to
 * be placed; and the resolvers and settings it was made with.
 */
class ModelOwner extends ScriptParser {
	/** Whether the caret's span is still to be placed. */
	boolean changed;
	/** The OffsetListeners to hang on the nodes and tokens, in order. */
	List listeners = new ArrayList();
	/** The StateHolder of each node that pending items were stored for. */
	Map stateMap = new HashMap();
	private final List resolvers = new ArrayList();
	private ItemSink context;

	ModelOwner() throws ParseException {
		super();
	}

	void addResolver(PathResolver resolver) {
		resolvers.add(resolver);
	}

	void setContext(ItemSink context) {
		this.context = context;
	}
}
