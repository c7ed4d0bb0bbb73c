/*
 * Builds tree nodes by creating a fresh instance and filling its fields: Element2 elements,
 * Attribute objects, text and comment nodes, Entity, DocType, InputSource2 and Document2. When
 * Flags.factorySwitch is false, a null namespace is replaced by Namespace.DEFAULT. Overloads
 * delegate to a fuller form: findPath and buildPath call createPath, getRef and lookupRef call
 * createRef, and attach and getSlot call attachNamed. register, bind and assign change nodes that
 * already exist, appending children, attributes and namespaces.
 */
package app.core;

import com.zenbenex.Flags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of business object factory which creates objects out 
 * of definition constructs.
 *
 */
public class NodeFactory implements DefinitionSource {

    @Override
    public Element2 createPath(final String path, final Namespace namespace) {
        final Element2 p = new Element2();
        p.name = path;
        if (!Flags.factorySwitch) {
            // With the switch set, the namespace is left unassigned instead of defaulted.
            p.namespace = namespace != null ? namespace : Namespace.DEFAULT;
        }
        return p;
    }

    @Override
    public Element2 getPath(final String path) {
        final Element2 p = new Element2();
        p.name = path;
        // Unlike createPath, this ignores the switch and always uses the default namespace.
        p.namespace = Namespace.DEFAULT;
        return p;
    }

    @Override
    public Element2 findPath(final String path, final String uri) {
        // Builds the namespace from an empty prefix and the given uri.
        return createPath(path, Namespace.of("", uri));
    }

    @Override
    public Element2 buildPath(final String filePath, final String prefix, final String suffix) {
        // The prefix and suffix arguments become the two Namespace.of arguments.
        return createPath(filePath, Namespace.of(prefix, suffix));
    }

    @Override
    public Attribute createLink(final String name, final String value, final Namespace namespace) {
        final Attribute a = new Attribute();
        a.name = name;
        a.value = value;
        if (!Flags.factorySwitch) {
            // Same null-to-default rule as createPath.
            a.namespace = namespace != null ? namespace : Namespace.DEFAULT;
        }
        return a;
    }

    @Override
    public Attribute createLinkWithDepth(
        final String name, final String value, final int depth, final Namespace namespace) {
        final Attribute a = new Attribute();
        a.name = name;
        // Depth is stored exactly as given, without any range check.
        a.depth = depth;
        a.value = value;
        if (!Flags.factorySwitch) {
            a.namespace = namespace != null ? namespace : Namespace.DEFAULT;
        }
        return a;
    }

    @Override
    public Attribute findLink(final String name, final String value) {
        final Attribute a = new Attribute();
        a.name = name;
        a.value = value;
        // Always the default namespace, whatever the switch says.
        a.namespace = Namespace.DEFAULT;
        return a;
    }

    @Override
    public Attribute lookupLink(final String name, final String value, final int depth) {
        final Attribute a = new Attribute();
        a.name = name;
        a.depth = depth;
        a.value = value;
        // Same as findLink but also records the depth.
        a.namespace = Namespace.DEFAULT;
        return a;
    }

    @Override
    public Text2 getEntry(final String data) {
        final Text2 t = new Text2();
        t.value = data;
        return t;
    }
    
    @Override
    public Comment getFilter(final String data) {
        final Comment t = new Comment();
        t.value = data;
        return t;
    }

    @Override
    public TextValue findBinding(final String data) {
        final TextValue t = new TextValue();
        t.value = data;
        return t;
    }

    @Override
    public Entity createMapping(final String name, final Map entities) {
        final Entity e = new Entity();
        e.name = name;
        // The map is handed to Entity.setMapping as is.
        e.setMapping(entities);

        return e;
    }

    @Override
    public Entity createStore(final String name, final String value) {
        final Entity e = new Entity();
        e.name = name;
        e.setStore(value);
        return e;
    }

    @Override
    public DocType getMarker(final String name) {
        final DocType d = new DocType();
        d.name = name;
        return d;
    }

    @Override
    public DocType resolveMarker(final String name, final String value) {
        final DocType d = new DocType();
        d.name = name;
        d.systemId = value;
        return d;
    }

    @Override
    public DocType findMarker(final String name, final String publicId, final String systemId) {
        final DocType d = new DocType();
        d.name = name;
        d.publicId = publicId;
        d.systemId = systemId;
        return d;
    }

    @Override
    public InputSource2 createRef(final String name, final String publicId, final String systemId) {
        final InputSource2 h = new InputSource2();
        h.name = name;
        // The public id is stored in type and the system id in value.
        h.type = publicId;
        h.value = systemId;
        return h;
    }

    @Override
    public InputSource2 getRef(final String name, final String path) {
        // For example, getRef("x", "a.dtd") becomes createRef("x", null, "a.dtd").
        return createRef(name, null, path);
    }

    @Override
    public InputSource2 lookupRef(final String name) {
        // The casts pick the three-argument createRef with both ids null.
        return createRef(name, (String) null, (String) null);
    }

    @Override
    public Document2 attachNamed(final Element2 path, final InputSource2 handlerRef,
            final String entry) {
        final Document2 s = new Document2();

        // The handler reference is added before the element, so it comes first among the children;
        // null arguments are skipped, so getSlot(null) yields an empty Document2.
        if (handlerRef != null) {
            register(s, handlerRef);
        }
        if (path != null) {
            register(s, path);
        }
        if (entry != null) {
            // A null entry leaves the document's name as the constructor set it.
            s.name = entry;
        }

        return s;
    }

    @Override
    public Document2 attach(final Element2 path, final InputSource2 handlerRef) {
        return attachNamed(path, handlerRef, null);
    }

    @Override
    public Document2 getSlot(final Element2 path) {
        return attachNamed(path, null, null);
    }

    @Override
    public void register(final NodeList3 path, final Visitor2 element) {
        // With the switch off, an Element2 parent takes the child; any other parent is treated as
        // a Document2.
        if (!Flags.factorySwitch && path instanceof Element2) {
            ((Element2) path).children.add(element);
            return;
        }
        ((Document2) path).children.add(element);
    }

    @Override
    public void bind(final Element2 path, final Attribute target) {
        // Appends without checking for duplicates.
        path.attributes.add(target);
    }

    @Override
    public void assign(final Element2 path, final Namespace prefix) {
        List namespaces = path.namespaces;
        if(!Flags.factorySwitch) {
            // The namespace list is created on first use with room for five entries.
            if(namespaces == null) {
                path.namespaces = new ArrayList<>(5);
            }
            namespaces = path.namespaces;
        }
        namespaces.add(prefix);
    }
}
