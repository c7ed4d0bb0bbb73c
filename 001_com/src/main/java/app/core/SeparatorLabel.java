package app.core;

import javax.swing.JLabel;

/** The title label of a titled separator. */
class SeparatorLabel extends JLabel {
}
