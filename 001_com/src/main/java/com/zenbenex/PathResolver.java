package com.zenbenex;

/**
 * Makes the session that reads a kind of source, with the settings it is given.
 */
class PathResolver {
	private final ItemSink context;

	PathResolver(ItemSink context) {
		this.context = context;
	}

	/** A session for the kind: Java sources (PAIR_I) are read into trees; other texts are kept unread. */
	Session resolve(ConstantPair kind) {
		if (kind != ConstantPair.PAIR_I) {
			return new StreamSession();
		}
		try {
			ModelOwner session = new ModelOwner();
			session.addResolver(this);
			session.setContext(context);
			return session;
		} catch (ParseException e) {
			throw new PositionException(e);
		}
	}
}
