package app.core;

/** A simple layout which prints the level and the message of a
 * {@link LogRecord}, separated by a fixed separator and followed by
 * the line separator.
 *
 */
public class MessageFormatter extends BaseLayout {

	/** The separator to use between the parts. */
	private static final String separator;

	static {
		final char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int mask;
			switch (i % 5) {
			case 0:
				mask = 59;
				break;
			case 1:
				mask = 76;
				break;
			case 2:
				mask = 21;
				break;
			case 3:
				mask = 75;
				break;
			default:
				mask = 89;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		separator = new String(chars).intern();
	}

	/** The buffer used to build the output. */
	StringBuffer buffer = new StringBuffer(2 << 6);

	/** Nothing to reset. */
	@Override
	public void reset() { }

	/** {@inheritDoc} */
	@Override
	public String format(final LogRecord record) {
		this.buffer.setLength(0);

		this.buffer.append(record.getLevel().toString());
		this.buffer.append(MessageFormatter.separator);
		this.buffer.append(record.getMessage());
		this.buffer.append(lineSeparator);
		return this.buffer.toString();
	}

	/** The {@link MessageFormatter} is always mutable. */
	@Override
	public boolean isMutable() {
		return true;
	}
}
