package app.core;

/**
 * How {@link FormatOptions} render text.
 */
public enum RenderMode {
	DEFAULT, PLAIN, EXTENDED
}
