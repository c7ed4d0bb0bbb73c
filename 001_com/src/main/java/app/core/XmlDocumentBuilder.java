/*
 * Produces DOM documents by reflection on the class named in texts[5]. parse calls that class's
 * static method named texts[1], which takes the type named in texts[0] and a boolean, passing the
 * stream and false. create instantiates the class through its no-argument constructor. Failures
 * come back as BaseException, except an IOException thrown by the parse method, which passes
 * through unchanged.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

public class XmlDocumentBuilder extends DocumentProvider {

	/**
	 * Parse a XML document and return the new document. If there is an parsing error, a BaseException is thrown.
	 * The validate flag is not used; the parser is always called with false.
	 */
	@Override
	public Document parse(InputStream input, boolean validate) throws IOException, BaseException {
		try {
			Class parameters[] = new Class[2];
			parameters[0] = Class.forName(texts[0]);
			parameters[1] = Boolean.TYPE;

			Object arguments[] = new Object[2];
			arguments[0] = input;
			arguments[1] = new Boolean(false);

			Class documentClass = Class.forName(texts[5]);

			Method method = documentClass.getMethod(texts[1], parameters);

			// A null receiver requires a static method; a result that is not a Document fails the
			// cast inside the try and is wrapped by the general catch.
			return (Document) method.invoke(null, arguments);
		}
		catch (InvocationTargetException e) {
			Throwable e2 = e.getTargetException();

			// Exceptions thrown from this catch block are not caught by the catch below. An
			// IOException therefore escapes unwrapped, and a SAXParseException becomes a
			// BaseException with its line number and message.
			if (e2 instanceof SAXParseException) {
				SAXParseException e3 = (SAXParseException) e2;
				throw new BaseException(texts[4] + e3.getLineNumber() + texts[3] + e3.getMessage(), e3);
			}

			if (e2 instanceof IOException) {
				throw (IOException) e2;
			}

			throw new BaseException(e2.getMessage(), e2);
		}
		catch (Exception e) {
			// Reflection failures such as a missing class or method land here, reported with the
			// exception class name and message.
			throw new BaseException(e.getClass().getName() + texts[2] + e.getMessage(), e);
		}
	}

	/**
	 * Creates a new document.
	 */
	@Override
	public Document create() throws BaseException {
		try {
			return (Document) Class.forName(texts[5]).newInstance();
		}
		catch (Exception e) {
			throw new BaseException(e.getClass().getName() + texts[2] + e.getMessage() + texts[6], e);
		}
	}

	private static final String unusedText;
	private static final String texts[];

    static {
		unusedText = decode("");

        texts = new String[] {
	    decode(""),
	    /* 1 */
	    decode(""),
	    decode(""),
	    /* 3 */
	    decode(""),
	    /* 4 */
	    decode(""),
	    decode(""),
	    /* 6 */
	    decode("")};
    }

	/**
	 * Unmasks a stored text by XOR with a repeating five-value key.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 38;
					break;
				case 1:
					mask = 6;
					break;
				case 2:
					mask = 107;
					break;
				case 3:
					mask = 85;
					break;
				default:
					mask = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
