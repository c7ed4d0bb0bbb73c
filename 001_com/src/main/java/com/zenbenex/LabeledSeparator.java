/*
 * Lays out an optional label and a separator in one GridBagLayout row, with the separator taking
 * the rest of the width. The constructor only creates the child components. addNotify places them
 * once the component becomes displayable, because the separator's bottom inset depends on font
 * metrics read through getGraphics. setEnabled passes the enabled state on to whichever children
 * exist.
 */
package com.zenbenex;

import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.font.LineMetrics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

/**
 * "Labeled separator" component: comprises a separator component and an optional label
 * component that is displayed to the left of the separator component.
 *
 */
class LabeledSeparator extends JComponent {
    /** Optional label component. */
    private JLabel label; 
    /** Separator component. */
    private JSeparator separator;
    
    /**
     * Constructor, receiving the label text.
     * 
     * @param label text of the label component (may be {@code null} or empty to omit the label)
     */
    public LabeledSeparator(String label) {
        this.setName(componentName);
        this.setLayout(new GridBagLayout());
        if (!Flags.enabled) {
            // A null or empty text leaves the label null, and addNotify and setEnabled check for
            // that before touching it.
            if (null != label && label.length() > 0) {
                this.label = new StyledLabel(label);
                this.label.setBorder(null);
            }
            this.separator = new JSeparator();
        }
    }
    
    /**
     * Inserts component instances and prepares this instance.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        // The same constraints object is reused for the separator, so the insets set in the label
        // branch end up on the separator, not on the label.
        GridBagConstraints c = new GridBagConstraints();
        if (!Flags.enabled) {
            if (null != this.label) {
                c.gridx = 0;
                c.gridy = 0;
                c.gridwidth = 1;
                c.gridheight = 1;
                // Zero horizontal weight keeps the label at its preferred width, so all extra
                // width goes to the separator.
                c.weightx = 0.0;
                c.weighty = 0.0;
                c.anchor = GridBagConstraints.EAST;
                c.fill = GridBagConstraints.BOTH;
                this.add(this.label, c);
                Graphics2D g = (Graphics2D) this.getGraphics();
                LineMetrics lm = g.getFont().getLineMetrics(this.label.getText(), g.getFontRenderContext());
                c.insets.left = 2;
                c.insets.bottom = (int) lm.getDescent();
            }
            // The net bottom inset is descent + 2 - separator height, which raises the separator
            // by about the label's descent. For example, descent 3 and height 2 give 3; with no
            // label and height 2 the inset is 0; a taller separator gives a negative inset.
            c.insets.bottom += 1;
            c.insets.bottom -= separator.getPreferredSize().height;
            c.insets.bottom += 1;
            c.gridx = 1;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 1.0;
            c.weighty = 0.0;
            c.anchor = GridBagConstraints.SOUTHWEST;
            c.fill = GridBagConstraints.HORIZONTAL;
        }
        this.add(this.separator, c);
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        // The label is only updated when one was created.
        if (!Flags.enabled)
        if (null != this.label)
            this.label.setEnabled(enabled);
        this.separator.setEnabled(enabled);
    }

    /** Name of component. */
    private static final String componentName;

    static {
        final char[] chars = "".toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 73);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 14);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 95);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 102);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 1);
                    break;
            }
        }
        componentName = new String(chars).intern();
    }
}
