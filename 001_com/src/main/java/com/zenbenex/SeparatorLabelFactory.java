/*
 * Builds labels and separators styled for this package: opaque labels get ComponentFactory styling
 * after the base builder creates them. Text separators become a LabeledSeparator, while a null
 * text gives a plain named JSeparator painted by SeparatorUi, which receives this factory. It also
 * exposes a shared gray color.
 */
package com.zenbenex;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import app.core.LabelBuilder;

class SeparatorLabelFactory extends LabelBuilder {

    @Override
    public JLabel createOpaqueLabel(String text) {
        JLabel rv = super.createOpaqueLabel(text);
        ComponentFactory.styleLabel(rv);
        return rv;
    }

    @Override
    public JComponent createLabelWithSeparators(String text, int separatorsToCreate) {
        JComponent rv;
        // A non-null text, even an empty one, takes the labeled branch.
        if (text != null) {
            rv = new LabeledSeparator(text);
        } else {
            var rv0 = new JSeparator();
            rv0.setName(separatorName);
            rv0.setUI(new SeparatorUi(this));
            rv = rv0;
        }
        return rv;
    }

    SeparatorLabelFactory() {
    }
    static private final String separatorName;
    static private final Color grayColor;

    // decodes the obfuscated string constant
    static {
        {
            // Same five-position XOR cycle used elsewhere, yielding the separator's component
            // name.
            var chars = "".toCharArray();
            for (int pos = 0, len = chars.length; pos < len; pos++) {
                chars[pos] = (char) ((int) chars[pos] ^ switch (pos % 5) {
                    case 0 ->
                        103;
                    case 1 ->
                        43;
                    case 2 ->
                        108;
                    case 3 ->
                        30;
                    default ->
                        84;
                });
            }
            separatorName = new String(chars).intern();
        }
        // Equal red, green and blue of 163 give a neutral mid-light gray shared by every caller.
        grayColor = new Color(163, 163, 163);
    }

    static Color getGrayColor() {
        return grayColor;
    }
}
