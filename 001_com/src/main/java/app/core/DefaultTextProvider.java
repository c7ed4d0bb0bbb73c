package app.core;

/**
 * Formats a source position as "source:line:column: ", leaving out the parts that are unknown.
 */
public class DefaultTextProvider extends TextProvider {

	@Override
	public String format(String source, int line, int column) {
		StringBuffer text = new StringBuffer();
		if (source != null) {
			text.append(source).append(':');
		}
		if (line != -1) {
			text.append(line).append(':');
			if (column != -1) {
				text.append(column).append(':');
			}
		}
		return text.append(' ').toString();
	}
}
