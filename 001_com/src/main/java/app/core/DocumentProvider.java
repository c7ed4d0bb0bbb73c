package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Base of the DOM loaders. A loader reaches its parser class by name; where that
 * class cannot be loaded or called (its name is blank or it is not on the class
 * path), the methods of {@link DocumentParser} use the JDK's own DOM parser.
 */
public abstract class DocumentProvider implements DocumentParser {

	/** Parses the stream with the loader's parser. */
	public abstract Document parse(InputStream stream, boolean validate) throws IOException, BaseException;

	/** Creates an empty document with the loader's parser. */
	public abstract Document create() throws BaseException;

	@Override
	public Document parseFile(File file, boolean validate) throws IOException, BaseException {
		InputStream stream = new FileInputStream(file);
		try {
			return parseStream(stream, validate);
		} finally {
			stream.close();
		}
	}

	@Override
	public Document parseStream(InputStream stream, boolean validate) throws IOException, BaseException {
		try {
			return parse(stream, validate);
		} catch (BaseException e) {
			if (!parserUnreachable(e)) {
				throw e;
			}
		}
		try {
			DocumentBuilder builder = builder(validate);
			builder.setErrorHandler(new ParseErrorHandler());
			return builder.parse(stream);
		} catch (SAXException e) {
			throw new BaseException(e.getMessage(), e);
		}
	}

	@Override
	public Document newDocument() throws BaseException {
		try {
			return create();
		} catch (BaseException e) {
			if (!parserUnreachable(e)) {
				throw e;
			}
		}
		return builder(false).newDocument();
	}

	/** Creates an empty document whose document type is the given declaration. */
	@Override
	public Document parseSource(InputSource2 docType) throws BaseException {
		DOMImplementation implementation = newDocument().getImplementation();
		return implementation.createDocument(null, docType.name,
				implementation.createDocumentType(docType.name, docType.type, docType.value));
	}

	/** True if the loader failed before parsing: its parser class could not be loaded or called. */
	private static boolean parserUnreachable(BaseException e) {
		Throwable cause = e.getCause();
		return cause instanceof ReflectiveOperationException && !(cause instanceof InvocationTargetException);
	}

	private static DocumentBuilder builder(boolean validate) throws BaseException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(validate);
		try {
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new BaseException(e.getMessage(), e);
		}
	}
}
