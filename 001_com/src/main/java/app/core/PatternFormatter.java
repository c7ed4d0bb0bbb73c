package app.core;

import com.zenbenex.Flags;

/** A {@link BaseLayout} which formats {@link LogRecord}s according to
 * a pattern. The pattern can be changed with {@link #setPattern(String)}.
 */
public class PatternFormatter extends BaseLayout {

	/** The default formatter pattern. */
	public static final String defaultPattern;

	public static final String separator;

	static {
		final String[] encoded = { "", "" };
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int mask;
				switch (i % 5) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 9;
					break;
				case 2:
					mask = 52;
					break;
				case 3:
					mask = 50;
					break;
				default:
					mask = 101;
					break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			decoded[n] = new String(chars).intern();
		}
		separator = decoded[0];
		defaultPattern = decoded[1];
	}

	/** The initial capacity of the output buffer. */
	protected final int initialBufferSize = 256;

	/** The capacity above which the output buffer is replaced. */
	protected final int maxBufferSize = 1024;

	/** The buffer used to build the formatted output. */
	private StringBuffer buffer = new StringBuffer(256);

	/** The pattern used for the formatting. */
	private String pattern;

	/** The head of the linked list of formatters used to
	 * format this pattern.
	 */
	private Formatter head;

	private String name;

	/** Create a new {@link PatternFormatter} instance and use the
	 * default pattern.
	 */
	public PatternFormatter() {
		this(defaultPattern);
	}

	/** Create a new {@link PatternFormatter} instance using the
	 * supplied {@code pattern}.
	 *
	 * @param pattern The pattern for the formatter.
	 */
	public PatternFormatter(final String pattern) {
		super();

		// Save the pattern.
		this.pattern = pattern;

		// Fall back to the default pattern if none was given.
		String chck = pattern;
		if (Flags.bufferFlag == 0) {
			chck = (chck == null ? defaultPattern : pattern);
		}

		// Parse the pattern.
		final Parser parser = this.createParser(chck);
		this.head = parser.parse();
	}

	/** Set the pattern of this formatter. The head of the linked
	 * formatter chain will be updated with the new pattern.
	 *
	 * @param form The new formatter pattern.
	 */
	public void setPattern(final String form) {
		this.pattern = form;
		final Parser parser = this.createParser(this.pattern);
		this.head = parser.parse();
	}

	/** Get the pattern of this formatter.
	 *
	 * @return The pattern.
	 */
	public String getPattern() {
		return this.pattern;
	}

	/** Nothing to reset. */
	@Override
	public void reset() { }

	/** The {@link PatternFormatter} is always mutable. */
	@Override
	public boolean isMutable() {
		return true;
	}

	/** This creates a new {@link Parser} which is used to parse the
	 * supplied {@code form} into a chain of {@link Formatter}s. Subclasses
	 * may override this factory method.
	 *
	 * @param form The pattern to use.
	 * @return The new {@link Parser} instance.
	 */
	protected Parser createParser(final String form) {
		return new Parser(form);
	}

	@Override
	public String format(final LogRecord record) {
	    // reuse the buffer unless it has grown too large
	    final StringBuffer sb = this.buffer;
	    final int len = sb.capacity();
		final int len2 = 256;

		if (Flags.bufferFlag == 0) {
			if (len > 1024) {
				this.buffer = new StringBuffer(len2);
			} else {
				sb.setLength(0);
			}
		} else {
			sb.setLength(0);
		}

		// apply all formatters
		Formatter fm = this.head;
		while (fm != null) {
			fm.appendTo(this.buffer, record);
			fm = fm.next;
			if(Flags.bufferFlag != 0) {
				break;
			}
		}
		return this.buffer.toString();
	}
}
