/*
 * Parses an XML stream with the JDK's SAX parser into a Document2, building its elements through a
 * NodeFactory. parse creates the document, starts a stack of open containers with it, and hands
 * this handler to SAX. startElement makes an element, binds its attributes, attaches it to the
 * container on top of the stack and pushes it; endElement pops it. The stack is reset by each
 * parse call and shared by the callbacks.
 */
package xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.core.BaseException;
import app.core.Document2;
import app.core.Element2;
import app.core.NodeFactory;
import app.core.NodeList3;

/**
 * The {@link XmlParser} on the JDK's SAX parser: elements and their attributes, built by the {@link NodeFactory}.
 */
public class DefaultXmlParser extends DefaultHandler implements XmlParser {

	private final NodeFactory factory = new NodeFactory();
	private EntityResolver resolver;
	private List<NodeList3> open;

	@Override
	public void setEntityResolver(EntityResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public Document2 parse(InputStream stream) throws IOException, BaseException {
		Document2 document = factory.getSlot(null);
		open = new ArrayList<NodeList3>();
		open.add(document);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(stream, this);
		} catch (SAXException | ParserConfigurationException e) {
			// Parser setup and parse errors are both wrapped in BaseException with the cause kept;
			// an IOException from the stream passes through unchanged.
			throw new BaseException(e.getMessage(), e);
		}
		return document;
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
		// Without a resolver, returning null lets SAX open the entity by its system ID as usual.
		return resolver != null ? resolver.resolveEntity(publicId, systemId) : null;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		Element2 element = factory.getPath(name);
		for (int i = 0; i < attributes.getLength(); i++) {
			factory.bind(element, factory.createLink(attributes.getQName(i), attributes.getValue(i), null));
		}
		// The top of the stack is the enclosing element, or the document itself for the root
		// element.
		factory.register(open.get(open.size() - 1), element);
		open.add(element);
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		// Pops the element that the matching startElement pushed; the calls are balanced, so the
		// document stays at the bottom.
		open.remove(open.size() - 1);
	}
}
