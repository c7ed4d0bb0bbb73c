package app.core;

import net.miginfocom.layout.ConstraintParser;
import net.miginfocom.layout.UnitValue;

/**
 * Parses lengths and sizes from constraint text, with the layout library's parser.
 */
final class StyleFactory {

	private StyleFactory() {
	}

	/** A bounded size, e.g. a gap or a width. */
	static Annotated parseColor(String text, boolean gap, boolean horizontal) {
		return new Annotated(ConstraintParser.parseBoundSize(text, gap, horizontal), text);
	}

	/** A single length. */
	static Border2 parseBorder(String text, boolean horizontal) {
		return Border2.of(ConstraintParser.parseUnitValue(text, horizontal));
	}

	/** Four insets (top, left, bottom, right). */
	static Border2[] parseBorders(String text, boolean acceptPanel) {
		UnitValue[] values = ConstraintParser.parseInsets(text, acceptPanel);
		Border2[] borders = new Border2[values.length];
		for (int i = 0; i < values.length; i++) {
			borders[i] = Border2.of(values[i]);
		}
		return borders;
	}

	/** A length or an alignment keyword; the blank text gives the replacement. */
	static Border2 parseLine(String text, boolean horizontal, Border2 emptyReplacement) {
		return Border2.of(ConstraintParser.parseUnitValueOrAlign(text, horizontal,
				emptyReplacement == null ? null : emptyReplacement.value));
	}
}
