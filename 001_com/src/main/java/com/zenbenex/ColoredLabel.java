/*
 * A Swing label that keeps three colors (base, hover and click) and its own list of action
 * listeners. The constructor shows the base color and attaches a HoverMouseListener. setText may
 * wrap the text between two entries of a static string table, and fireAction sends a single
 * ActionEvent to the registered listeners. Package-level static helpers expose the colors and the
 * firing step to other classes.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class ColoredLabel extends JLabel {
    private Color clickColor;
    private Color hoverColor;
    private Color baseColor;
    /**
     * Filled once by the static block below and read by setText (entries 1 and 2) and fireAction
     * (entry 0).
     */
    private static final String[] strings;

    static {
        // Each pass of the loop decodes str, stores it at the current index, then advances: phase
        // -1 fills slot 0, phase 0 fills slot 1, and phase 1 fills slot 2 and publishes the array.
        // The loop therefore runs exactly three times.
        String[] components = new String[3];
        String[] array2 = components;
        int index = 0;
        String str = "";
        int phase = -1;
        outer:
        for (; ; ) {
            int prevPhase = phase;
            // Each entry is XOR-masked with a five-character key
            char[] chars = str.toCharArray();
            int len = chars.length;
            int i = 0;
            while (i < len) {
                char c = chars[i];
                int mask;
                // The mask depends on the character position modulo 5; for example, position 7
                // gives 7 % 5 = 2, so mask 75.
                switch (i % 5) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[i] = (char) (c ^ mask);
                i++;
            }
            String decoded = new String(chars).intern();
            switch (prevPhase) {
                case 0:
                    array2[index] = decoded;
                    array2 = components;
                    index = 2;
                    str = "";
                    phase = 1;
                    break;
                case 1:
                    array2[index] = decoded;
                    strings = components;
                    break outer;
                default:
                    array2[index] = decoded;
                    array2 = components;
                    index = 1;
                    str = "";
                    phase = 0;
                    break;
            }
        }
    }

    public ColoredLabel() {
        // Defaults are a dark blue base (0,15,153), a purple hover (128,0,128) and an orange click
        // color, with no text.
        this("", new Color(0, 15, 153), new Color(128, 0, 128), Color.ORANGE);
    }

    public ColoredLabel(String text) {
        this();
        this.setText(text);
    }

    public ColoredLabel(String text, Color color) {
        this(text, color, color, color);
    }

    /**
     * super(text) runs before the color fields are set, and the foreground is then set from the
     * base color. setText is overridden, so the text given here is passed to it during
     * super(text).
     */
    public ColoredLabel(String text, Color baseColor, Color hoverColor, Color clickColor) {
        super(text);
        this.baseColor = baseColor;
        this.hoverColor = hoverColor;
        this.clickColor = clickColor;
        this.setForeground(this.baseColor);
        // Each constructor path ends here, so every instance gets exactly one hover listener.
        this.addMouseListener(new HoverMouseListener(this));
    }

    public void addActionListener(ActionListener actionListener) {
        // Uses JComponent's listenerList, so these listeners are kept apart from the label's other
        // listener types.
        this.listenerList.add(ActionListener.class, actionListener);
    }

    public Color getHoverColor() {
        return this.hoverColor;
    }

    public Color getBaseColor() {
        return this.baseColor;
    }

    public Color getClickColor() {
        return this.clickColor;
    }

    public void removeActionListener(ActionListener actionListener) {
        this.listenerList.remove(ActionListener.class, actionListener);
    }

    public void setClickColor(Color clickColor) {
        // Only stores the color. Unlike setBaseColor, it does not change the foreground.
        this.clickColor = clickColor;
    }

    public void setHoverColor(Color hoverColor) {
        this.hoverColor = hoverColor;
    }

    public void setBaseColor(Color baseColor) {
        // The base color is also pushed to the foreground, so the change shows at once.
        this.baseColor = baseColor;
        this.setForeground(baseColor);
    }

    @Override
    public void setText(String text) {
        boolean flag = Flags.enabled;
        if (flag) {
            if (text.length() > 0) {
                super.setText(strings[1] + text + strings[2]);
                if (!flag) {
                    return;
                }
            }
            super.setText(text);
        } else {
            if (text == null) {
                super.setText(text);
                return;
            }

            if (text.length() > 0) {
                super.setText(strings[1] + text + strings[2]);
                if (!flag) {
                    return;
                }
            }
            super.setText(text);
        }
    }

    private void fireAction() {
        boolean obj = Flags.enabled;
        // 1001 is ActionEvent.ACTION_PERFORMED, and the command string comes from strings[0].
        ActionEvent actionEvent = new ActionEvent(this, 1001, strings[0]);
        Object[] listeners = this.listenerList.getListeners(ActionListener.class);
        // The same event object goes to each listener in registration order. With Flags.enabled
        // set, only the first listener is called.
        for (int i = 0; i < listeners.length; i++) {
            ((ActionListener) listeners[i]).actionPerformed(actionEvent);
            if (obj) {
                return;
            }
        }
    }

    /**
     * Package-level entry point, so code outside the class can make the label fire its listeners.
     */
    static void triggerAction(ColoredLabel label) {
        label.fireAction();
    }

    static Color hoverColorOf(ColoredLabel label) {
        return label.hoverColor;
    }

    static Color baseColorOf(ColoredLabel label) {
        return label.baseColor;
    }

    static Color clickColorOf(ColoredLabel label) {
        return label.clickColor;
    }
}
