package app.core;

/** A {@link Formatter} that always yields a fixed text. */
class TextPart extends Formatter {

	private String text;

	TextPart(final String ss) {
		this.text = ss;
	}

	@Override
	public final void appendTo(final StringBuffer sb, final LogRecord r) {
		sb.append(this.text);
	}

	@Override
	public String evaluate(final LogRecord r) {
		return this.text;
	}

}
