package app.core;

import com.zenbenex.Flags;

import org.xml.sax.SAXParseException;

/** An exception that wraps a parse failure, optionally together with
 * the {@link Document2} in which it occurred.
 */
public class ParseError extends BaseException {

	 private static final String prefix;

	 static {
		 final char[] chars = "".toCharArray();
		 for (int i = 0; i < chars.length; i++) {
			 final int mask;
			 switch (i % 5) {
			 case 0:
				 mask = 75;
				 break;
			 case 1:
				 mask = 115;
				 break;
			 case 2:
				 mask = 106;
				 break;
			 case 3:
				 mask = 51;
				 break;
			 default:
				 mask = 60;
				 break;
			 }
			 chars[i] = (char) (chars[i] ^ mask);
		 }
		 prefix = new String(chars).intern();
	}

	/** The {@link Document2} instance that triggered
	 * this {@link ParseError}. Might be {@code null}.
	 */
	private final Document2 context;

	/** Create a new {@link ParseError} with the supplied
	 * {@code message} and {@code cause}. This constructor
	 * will set the context of this exception to {@code null}.
	 *
	 * @param s The detail message for this error.
	 * @param exc The {@link Throwable} that caused this error.
	 */
	public ParseError(final String s, final Throwable exc) {
		this(s, exc, null);
	}

	/** Create a new {@link ParseError} instance with
	 * the supplied {@code message}, {@code cause} and
	 * {@code context}.
	 *
	 * @param s The detail message for this error.
	 * @param exc The {@link Throwable} that caused this error.
	 * @param context The {@link Document2} in which this error occurred.
	 */
	public ParseError(final String s, final Throwable exc,
			final Document2 context) {
		super(s, exc);
		this.context = context;
	}

	/** Return the {@link Document2} instance that triggered
	 * this {@link ParseError}. Might be {@code null}.
	 *
	 * @return The {@link Document2} instance.
	 */
	public Document2 getContext() {
		return this.context;
	}

	/** Return the public id of the {@link SAXParseException} that caused
	 * this error.
	 *
	 * @see SAXParseException#getPublicId()
	 *
	 * @return The public id or {@code null} if the cause is no
	 * {@link SAXParseException}.
	 */
	public String getPublicId2() {
		Throwable e = this.getCause();

		if (!Flags.parseFlag) {
			if (!(e instanceof SAXParseException)) {
				return null;
			}

			e = this.getCause();
		}
		final SAXParseException exc = (SAXParseException) e;
		return exc.getPublicId();
	}

	/** Return the system id of the {@link SAXParseException} that caused
	 * this error.
	 *
	 * @see SAXParseException#getSystemId()
	 *
	 * @return The system id or {@code null} if the cause is no
	 * {@link SAXParseException}.
	 */
	public String getSystemId2() {
		Throwable e = this.getCause();

		if (!Flags.parseFlag) {
			if (!(e instanceof SAXParseException)) {
				return null;
			}

			e = this.getCause();
		}
		final SAXParseException exc = (SAXParseException) e;
		return exc.getSystemId();
	}

	/** Return the line number of the {@link SAXParseException} that caused
	 * this error.
	 *
	 * @see SAXParseException#getLineNumber()
	 *
	 * @return The offending line or {@code -1} if the cause is no
	 * {@link SAXParseException}.
	 */
	public int getLineNumber2() {
		int line = this.getCause() instanceof SAXParseException ? 1 : 0;
		if (!Flags.parseFlag) {
			line = line != 0 ? ((SAXParseException) this.getCause())
					.getLineNumber() : -1;
		}
		return line;
	}

	/** Return the column number of the {@link SAXParseException} that caused
	 * this error.
	 *
	 * @see SAXParseException#getColumnNumber()
	 *
	 * @return The offending column or {@code -1} if the cause is no
	 * {@link SAXParseException}.
	 */
	public int getColumnNumber2() {
		int column = this.getCause() instanceof SAXParseException ? 1 : 0;
		if (!Flags.parseFlag) {
			column = column != 0 ? ((SAXParseException) this.getCause())
					.getColumnNumber() : -1;
		}
		return column;
	}
}
