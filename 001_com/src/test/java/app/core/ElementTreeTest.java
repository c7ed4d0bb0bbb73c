package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class ElementTreeTest {

    private static final PredicateBase ELEMENTS = new PredicateBase() {
        @Override
        public boolean test(Object obj) {
            return obj instanceof Element2;
        }
    };

    private static final PredicateBase NAMED_B = new PredicateBase() {
        @Override
        public boolean test(Object obj) {
            return obj instanceof Element2 && "b".equals(((Element2) obj).name);
        }
    };

    @Test
    void buildsATreeWithTheFactoryAndFiltersItsContent() {
        DefinitionSource factory = new ElementFactory();
        Element2 root = factory.getPath("settings");
        Element2 a = factory.findPath("a", "urn:x");
        Element2 b = factory.getPath("b");
        Text2 text = factory.getEntry("hello");
        Comment comment = factory.getFilter("note");
        factory.register(root, a);
        factory.register(root, text);
        factory.register(root, comment);
        factory.register(root, b);
        factory.register(b, factory.getEntry("x < y"));
        factory.bind(a, factory.findLink("key", "value"));
        Document2 document = factory.attach(root, factory.lookupRef("settings"));

        assertInstanceOf(LocatedParseException.class, root);
        assertEquals("urn:x", a.namespace.getValue());
        assertEquals(2, document.count());
        assertSame(root, document.elementAt(1));
        assertEquals("value", root.child("a").getAttribute("key"));
        assertNull(a.getAttribute("other"));
        assertEquals(Arrays.asList(a, b), root.children());
        assertEquals(Arrays.asList(b), root.f("b"));
        assertEquals("hello", root.text());
        assertEquals("[x &lt; y]", "[" + new ContentFormatter().format((TextValue) b.elementAt(0)) + "]");

        assertEquals(Arrays.asList(a, b), root.select(ELEMENTS));
        assertEquals(Arrays.asList(text, comment), root.select(ELEMENTS.negate()));
        assertEquals(Arrays.asList(b), root.snapshotWith(ELEMENTS.and(NAMED_B)));
        assertEquals(Arrays.asList(text, comment, b), root.select(NAMED_B.or(ELEMENTS.negate())));
        Iterator it = root.filteredIterator(NAMED_B);
        assertSame(b, it.next());
        assertFalse(it.hasNext());
    }

    @Test
    void textWithIllegalCharactersIsRefused() {
        assertThrows(ArgumentMessageException.class, () -> new TextValue("bell \u0007"));
    }
}
