package com.zenbenex;

import java.util.Collections;
import java.util.Map;

/**
 * An entry of the code model that holds named members: a package, a type or a block, in the registry that owns it.
 * A subclass keeps its members under one of the names getEntries, getNodes or getChildren, and its owner under
 * getOwner or getDefaultTarget; each of them falls back on the next.
 */
public class BaseBlock extends MemberInfo implements ObjectRegistry {
	private final Context context;
	protected final ObjectRegistry owner;

	public BaseBlock(String name, Context context, int kind, ObjectRegistry owner) {
		super(name);
		this.context = context;
		this.owner = owner;
	}

	@Override
	public Map<String, MemberInfo> getEntries() {
		return getNodes();
	}

	public Map<String, MemberInfo> getNodes() {
		return getChildren();
	}

	public Map<String, MemberInfo> getChildren() {
		return Collections.emptyMap();
	}

	@Override
	public ObjectRegistry getParent() {
		return getOwner();
	}

	public ObjectRegistry getOwner() {
		return getDefaultTarget();
	}

	public ObjectRegistry getDefaultTarget() {
		return owner;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public String getPath() {
		return getParent() == null || getParent().getPath().length() == 0 ? getName()
				: getParent().getPath() + '.' + getName();
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public MemberInfo put(String name, MemberInfo member) {
		return getEntries().put(name, member);
	}

	@Override
	public MemberInfo get(String name) {
		return getEntries().get(name);
	}

	/** The member of this name here, or else in the registries that own this one. */
	@Override
	public MemberInfo find(String name) {
		MemberInfo member = get(name);
		return member != null || getParent() == null ? member : getParent().find(name);
	}

	@Override
	public MemberInfo link(String name, ObjectRegistry registry) {
		return put(name, (MemberInfo) registry);
	}
}
