package app.core;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Creates the labels and titled separators of the panel builders. */
public interface LabelFactoryApi {

    JLabel createOpaqueLabel(String text);

    /**
     * @param text the title, or null for a plain separator
     * @param separators where the lines go: 0 both sides, 2 right of the title, 4 left of it
     */
    JComponent createLabelWithSeparators(String text, int separators);

    JLabel createLabel(String text);
}
