package app.core;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler of a validating parse: warnings pass, errors stop the parse.
 */
class ParseErrorHandler implements ErrorHandler {

	@Override
	public void warning(SAXParseException exception) {
	}

	@Override
	public void error(SAXParseException exception) throws SAXException {
		throw exception;
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		throw exception;
	}
}
