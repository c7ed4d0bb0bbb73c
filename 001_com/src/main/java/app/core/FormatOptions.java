package app.core;

/** Options that control how log messages are formatted and printed.
 *
 */
public class FormatOptions implements Cloneable {

	/** A marker string. */
	private static final String startMarker;

	/** The prefix used by {@link #createWithDefault()}. */
	private static final String defaultName;

	/** The default label. */
	private static final String fallbackLabel;

	/** The default pattern. */
	private static final String fallbackPattern;

	static {
		final String[] encoded = { "", "", "", "" };
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int mask;
				switch (i % 5) {
				case 0:
					mask = 116;
					break;
				case 1:
					mask = 25;
					break;
				case 2:
					mask = 11;
					break;
				case 3:
					mask = 80;
					break;
				default:
					mask = 52;
					break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			decoded[n] = new String(chars).intern();
		}
		defaultName = decoded[0];
		startMarker = decoded[1];
		fallbackPattern = decoded[2];
		fallbackLabel = decoded[3];
	}

	/** Create a new <i>basic</i> {@link FormatOptions} instance.
	 *
	 * @return The new {@link FormatOptions} instance.
	 */
	public static FormatOptions create() {
		return new FormatOptions();
	}

	/** Create a new {@link FormatOptions} instance that uses the
	 * default prefix and the {@link RenderMode#EXTENDED} mode.
	 *
	 * @return The new instance.
	 */
	public static FormatOptions createWithDefault() {
		final FormatOptions result = new FormatOptions();
		result.setPrefix(FormatOptions.defaultName);
		result.setMode(RenderMode.EXTENDED);
		return result;
	}

	/** Create a new {@link FormatOptions} instance that uses the
	 * {@link RenderMode#PLAIN} mode.
	 *
	 * @return The new instance.
	 */
	public static FormatOptions createPlain() {
		final FormatOptions result = new FormatOptions();
		result.setMode(RenderMode.PLAIN);
		return result;
	}

	/** The prefix that might be used for the printing. */
	String prefix = null;

	/** The label. */
	String label = FormatOptions.fallbackLabel;

	/** The pattern used for formatting. */
	String pattern = FormatOptions.fallbackPattern;

	/** The strict flag. */
	boolean strict = false;

	/** The cached flag. */
	boolean cached = false;

	/** The verbose flag. */
	boolean verbose = false;

	/** The finished flag. */
	boolean finished = false;

	/** The rendering mode. */
	RenderMode mode;

	/** The renderer used to format {@link LogRecord}s. */
	CharPredicate renderer;

	/** Default constructor, made private to avoid creation
	 * of instances other than the static factories.
	 */
	private FormatOptions() {
		// Set the mode to basic.
		this.mode = RenderMode.DEFAULT;
		this.renderer = new PatternRenderer(this, this.pattern);
	}

	/** Set the {@link CharPredicate} that is used to format {@link LogRecord}s.
	 *
	 * @param renderer The renderer to use.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setRenderer(final CharPredicate renderer) {
		this.renderer = renderer;
		return this;
	}

	/** Get the {@link CharPredicate} that is used to render the {@link LogRecord}.
	 *
	 * @return The {@link CharPredicate} used to format the {@link LogRecord}s.
	 */
	public CharPredicate getRenderer() {
		return this.renderer;
	}

	/** Set the label.
	 *
	 * @param l The new label.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setLabel(final String l) {
		this.label = l;
		return this;
	}

	/** Return the label.
	 *
	 * @return The label of this {@link FormatOptions} instance.
	 */
	public String getLabel() {
		return this.label;
	}

	/** Set the cached flag.
	 *
	 * @param c The flag to set.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setCached(final boolean c) {
		this.cached = c;
		return this;
	}

	/** Return the cached flag.
	 *
	 * @return The cached flag.
	 */
	public boolean isCached() {
		return this.cached;
	}

	/** Set the strict flag.
	 *
	 * @param s The flag to set.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setStrict(final boolean s) {
		this.strict = s;
		return this;
	}

	/** Return the strict flag.
	 *
	 * @return The strict flag.
	 */
	public boolean isStrict() {
		return this.strict;
	}

	/** Set the verbose flag.
	 *
	 * @param v The flag to set.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setVerbose(final boolean v) {
		this.verbose = v;
		return this;
	}

	/** Return the verbose flag.
	 *
	 * @return The verbose flag.
	 */
	public boolean isVerbose() {
		return this.verbose;
	}

	/** Set the finished flag.
	 *
	 * @param b The value to set.
	 */
	public void setFinished(final boolean b) {
		this.finished = b;
	}

	/** Return the finished flag.
	 *
	 * @return The finished flag.
	 */
	public boolean isFinished() {
		return this.finished;
	}

	/** Set the rendering mode of this {@link FormatOptions} instance.
	 *
	 * @param m The mode to set.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setMode(final RenderMode m) {
		this.mode = m;
		return this;
	}

	/** Return the rendering mode of this {@link FormatOptions} instance.
	 *
	 * @return The rendering mode.
	 */
	public RenderMode getMode() {
		return this.mode;
	}

	/** Set the prefix. An empty prefix is stored as {@code null}.
	 *
	 * @param p The prefix to set.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setPrefix(String p) {
		if ("".equals(p)) {
			p = null;
		}
		this.prefix = p;
		return this;
	}

	/** Return the prefix.
	 *
	 * @return The prefix.
	 */
	public String getPrefix() {
		return this.prefix;
	}

	/** Set a new pattern and create a new renderer for it.
	 *
	 * @param p The new pattern.
	 * @return Self reference for chaining.
	 */
	public FormatOptions setPattern(final String p) {
		this.pattern = p;
		this.renderer = new PatternRenderer(this, p);
		return this;
	}

	/** Return the pattern. */
	public String getPattern() {
		return this.pattern;
	}

	@Override
	protected Object clone() {
		FormatOptions clone = null;
		try {
			clone = (FormatOptions) super.clone();
		} catch (final CloneNotSupportedException e) {}
		return clone;
	}
}
