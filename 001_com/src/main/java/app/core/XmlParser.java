/*
 * Turns an input stream into a DOM Document by loading a parser class by name and driving it
 * through reflection. Two boolean options are set, and an error handler is added only when
 * validating. The stream is then parsed as an InputSource, and the document is read back. Parse
 * errors become BaseException with the line number, I/O errors pass through unchanged, and any
 * other failure is wrapped in BaseException. create() likewise builds a document from a class
 * loaded by name.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class XmlParser extends DocumentProvider {
	private static final String EXTRA_TEXT;

	/**
	 * Parses an XML stream, returning its contents as a DOM Document.
	 */
	@Override
	public Document parse(InputStream inputStream, boolean validate) throws IOException, BaseException {
		try {
			// The parser class and its methods are looked up reflectively by name
			Class parserClass = Class.forName(strings[4]);
			Object parser = parserClass.newInstance();
			Method optionSetter = parserClass.getMethod(strings[0], new Class[]{ String.class, boolean.class });
			// The first option follows the validate flag; the second is always set to true.
			optionSetter.invoke(parser, new Object[]{ strings[6], new Boolean(validate) });
			optionSetter.invoke(parser, new Object[]{ strings[9], new Boolean(true) });
			if (validate) {
				Method handlerSetter = parserClass.getMethod(strings[3], new Class[]{ ErrorHandler.class });
				handlerSetter.invoke(parser, new Object[]{ new ParseErrorHandler() });
			}
			Method inputMethod = parserClass.getMethod(strings[8], new Class[]{ InputSource.class });
			inputMethod.invoke(parser, new Object[]{ new InputSource(inputStream) });
			Method resultMethod = parserClass.getMethod(strings[7], new Class[0]);
			return (Document) resultMethod.invoke(parser, new Object[0]);
		}
		catch(InvocationTargetException ite) {
			Throwable targetException = ite.getTargetException();
			if (targetException instanceof SAXParseException) {
				SAXParseException spe = (SAXParseException) targetException;
				throw new BaseException(strings[1] + spe.getLineNumber() + strings[5] + spe.getMessage(), ite);
			}
			else if (targetException instanceof IOException) {
				// Rethrown as is, matching the IOException that parse declares.
				throw (IOException) targetException;
			}
			throw new BaseException(targetException.getMessage(), ite);
		}
		catch(Exception e) {
			throw new BaseException(e.getClass().getName() + strings[2] + e.getMessage(), e);
		}
	}

	/**
	 * Creates a new document.
	 */
	@Override
	public Document create() throws BaseException {
		try {
			Class documentClass = Class.forName(strings[10]);
			return (Document) documentClass.newInstance();
		}
		catch(Exception e) {
			throw new BaseException(e.getClass().getName() + strings[2] + e.getMessage() + strings[11], e);
		}
	}


	static private final String[] strings;

	static {
		EXTRA_TEXT = decode("");
		strings = new String[] {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("")
		};
	}

	// Strings are stored XOR-ed with a repeating five-value key
	static private String decode(String text) {
		char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
				case 0: key = 83; break;
				case 1: key = 101; break;
				case 2: key = 34; break;
				case 3: key = 60; break;
				default: key = 54; break;
			}
			// Position 6 uses the second key, since 6 % 5 is 1.
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}

}
