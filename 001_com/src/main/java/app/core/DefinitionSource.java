/*
 * Declares, without implementing, operations that yield typed objects (Attribute, Comment, Text2,
 * TextValue, InputSource2, Document2, Element2, Entity, DocType) from string keys, sometimes with
 * a depth or a Namespace, plus three void operations: register pairs a NodeList3 with a Visitor2,
 * bind pairs an Element2 with an Attribute, and assign pairs it with a Namespace. It holds no
 * state and fixes no call order, so a concrete implementation must supply every method.
 */
package app.core;

import java.util.Map;

public interface DefinitionSource {
	public abstract Attribute createLink(final String prefix,
			final String name, final Namespace ns);

	/**
	 * Differs from createLink only by the extra int depth, for which no range is set here.
	 */
	public abstract Attribute createLinkWithDepth(final String prefix,
			final String name, final int depth, final Namespace ns);

	public abstract Attribute findLink(final String prefix, final String name);

	public abstract Attribute lookupLink(final String prefix,
			final String name, final int depth);

	public abstract Comment getFilter(final String correspond);

	public abstract Text2 getEntry(final String correspond);

	public abstract TextValue findBinding(final String correspond);

	public abstract InputSource2 createRef(final String prefix,
			final String name, final String correspond);

	public abstract InputSource2 getRef(final String prefix, final String name);

	public abstract InputSource2 lookupRef(final String correspond);

	public abstract Document2 attach(final Element2 ent,
			final InputSource2 ric);

	public abstract Document2 attachNamed(final Element2 ent,
			final InputSource2 ric, final String correspond);

	public abstract Document2 getSlot(final Element2 ent);

	public abstract Element2 createPath(final String prefix,
			final Namespace ns);

	public abstract Element2 getPath(final String prefix);

	public abstract Element2 findPath(final String prefix, final String ns);

	public abstract Element2 buildPath(final String prefix,
			final String postfix, final String suffix);

	/**
	 * Takes a raw Map, so key and value types are not checked at compile time.
	 */
	public abstract Entity createMapping(final String prefix,
			final Map displayName);

	public abstract Entity createStore(final String prefix,
			final String name);

	public abstract DocType getMarker(final String correspond);

	public abstract DocType findMarker(final String prefix,
			final String postfix, final String suffix);

	public abstract DocType resolveMarker(final String correspond,
			final String ws);

	public abstract void register(final NodeList3 nbc,
			final Visitor2 listener);

	public abstract void bind(final Element2 group,
			final Attribute feature2);

	public abstract void assign(final Element2 group, final Namespace feature2);
}
