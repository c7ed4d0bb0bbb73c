package app.core;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Escapes the characters that the named encoding cannot write. A blank or
 * unknown encoding name escapes nothing.
 */
class PatternRenderer implements CharPredicate {
	private final CharsetEncoder encoder;

	PatternRenderer(FormatOptions options, String encoding) {
		CharsetEncoder found = null;
		try {
			found = Charset.forName(encoding).newEncoder();
		} catch (RuntimeException e) {
			// no such encoding: nothing is escaped
		}
		this.encoder = found;
	}

	@Override
	public boolean test(char ch) {
		return encoder != null && !Character.isSurrogate(ch) && !encoder.canEncode(ch);
	}
}
