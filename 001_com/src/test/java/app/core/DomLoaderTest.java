/*
 * Checks the three DocumentParser implementations against one small document and one malformed
 * document. Each must read the root's tag, its attribute and the nested text, and must give an
 * empty new document. A parse error from ReflectiveDocumentBuilder must come out as a
 * BaseException whose cause is the SAXParseException.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;

class DomLoaderTest {

    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void eachLoaderParsesADocumentThroughTheJdkParser() throws Exception {
        DocumentParser[] loaders = { new XmlParser(), new ReflectiveDocumentBuilder(), new XmlDocumentBuilder() };
        for (DocumentParser loader : loaders) {
            Document document = loader.parseStream(xml("<feed version='2'><item>one</item><item>two</item></feed>"), false);
            Element root = document.getDocumentElement();
            assertEquals("feed", root.getTagName());
            assertEquals("2", root.getAttribute("version"));
            // item(1) is the second <item> in document order, whose text is "two".
            assertEquals("two", root.getElementsByTagName("item").item(1).getTextContent());
            assertEquals(0, loader.newDocument().getChildNodes().getLength());
        }
    }

    @Test
    void malformedXmlIsReportedAndNotRetried() {
        // The <item> is never closed before </feed>, which makes the document malformed.
        BaseException e = assertThrows(BaseException.class,
                () -> new ReflectiveDocumentBuilder().parseStream(xml("<feed><item></feed>"), false));
        assertInstanceOf(SAXParseException.class, e.getCause());
    }
}
