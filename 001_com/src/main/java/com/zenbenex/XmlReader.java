package com.zenbenex;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.core.BaseException;
import app.core.Element2;
import app.core.NodeFactory;
import app.core.XmlParser;

/** Reads an XML file into a tree of {@link Element2}: its elements and their text. */
final class XmlReader {
	private final NodeFactory factory = new NodeFactory();

	/** The root element of the file. */
	Element2 read(File file) throws IOException {
		try {
			return convert(new XmlParser().parseFile(file, false).getDocumentElement());
		} catch (BaseException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private Element2 convert(Element element) {
		Element2 result = factory.getPath(element.getTagName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				factory.register(result, convert((Element) child));
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				factory.register(result, factory.getEntry(child.getNodeValue()));
			}
		}
		return result;
	}
}
