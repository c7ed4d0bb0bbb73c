package com.zenbenex;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/** Helpers of the text editing actions. */
final class TextUtil {

	private TextUtil() {
	}

	/**
	 * Selects the whole lines that the selection touches, with their line ends, and returns them (without the line
	 * ends).
	 */
	static String[] getSelectedLines(JTextComponent component) {
		Element lines = component.getDocument().getDefaultRootElement();
		int start = lines.getElement(lines.getElementIndex(component.getSelectionStart())).getStartOffset();
		int end = lines.getElement(lines.getElementIndex(component.getSelectionEnd())).getEndOffset();
		component.select(start, Math.min(end, component.getDocument().getLength()));
		String text = component.getSelectedText() == null ? "" : component.getSelectedText();
		return (text.endsWith("\n") ? text.substring(0, text.length() - 1) : text).split("\n", -1);
	}
}
