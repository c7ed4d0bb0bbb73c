package app.core;

import javax.swing.JPanel;

/**
 * A panel of a bar of buttons. A page whose first component is one puts its type's button there
 * (com.zenbenex.ComboPanelListener); no page of the program has one.
 */
public class ButtonPanel extends JPanel {
}
