/*
 * Reacts to a change of the dialog's type combo. It tags the combo and its button with a
 * lowercased title, then adds or drops the remove button in the button panel according to the
 * selected index. Finally it shows the card panel at that index and refreshes the dialog. Every
 * part it edits is handed in once through the constructor. When BuildFlags.state is nonzero, it
 * skips the tagging and always strips the remove button.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.ButtonPanel;
import app.core.CellConstraint;
import app.core.UiDefaults;

class ComboPanelListener implements ActionListener {
    final ButtonBarBase cards;
    final JButton removeButton;
    final ButtonLayout statusBar;
    final CellConstraint gridConstraints;
    final PreferencesDialog owner;
    /**
     * Filled once by the static block; actionPerformed reads entries 0, 1 and 2.
     */
    private static final String[] labels;

    static {
        String[] values = new String[3];
        String[] target = values;
        int slot = 0;
        String encoded = "";
        int next = -1;
        decode: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int step;
            if (length == 1) {
                step = 0;
            } else {
                step = 1;
            }
            while (true) {
                if (step == 0) {
                    char[] work = buffer;
                    int position = index;
                    while (true) {
                        char c = work[position];
                        int key;
                        switch (index % 5) {
                            case 0:
                                key = 11;
                                break;
                            case 1:
                                key = 63;
                                break;
                            case 2:
                                key = 37;
                                break;
                            case 3:
                                key = 3;
                                break;
                            default:
                                key = 80;
                                break;
                        }
                        work[position] = (char) (c ^ key);
                        index++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        position = limit;
                    }
                    step = 1;
                    continue;
                }
                if ((limit = limit) <= index) {
                    String value = new String(buffer).intern();
                    int remaining = limit;
                    switch (current) {
                        case 0:
                            target[slot] = value;
                            target = values;
                            slot = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            labels = values;
                            break decode;
                        default:
                            target[slot] = value;
                            target = values;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                step = 0;
            }
        }
    }

    /**
     * Only stores the dialog and the parts of it this listener rearranges; no layout happens until
     * an action arrives.
     */
    ComboPanelListener(PreferencesDialog preferencesDialog, ButtonBarBase buttonPanel, JButton button, ButtonLayout buttonBar, CellConstraint gridConstraints) {
        this.owner = preferencesDialog;
        this.cards = buttonPanel;
        this.removeButton = button;
        this.statusBar = buttonBar;
        this.gridConstraints = gridConstraints;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // n picks the path: zero runs the full update, and any other value only removes the button
        // and the panel's last component.
        int n = BuildFlags.state;
        ComboPanelListener comboPanelListener = this;
        // The panel to edit is the dialog's first component when that is a ButtonPanel, and the
        // cards' own panel otherwise.
        JComponent jComponent = n != 0 ? comboPanelListener.cards.getPanel() : (this.owner.getComponent(0) instanceof ButtonPanel ? (JPanel)this.owner.getComponent(0) : comboPanelListener.cards.getPanel());
        // The title is labels[1] followed by the selected item's text in lower case, so a
        // selection of "Image" gives labels[1] + "image".
        String title = labels[1] + PreferencesDialog.getTypeCombo(this.owner).getSelectedItem().toString().toLowerCase();
        JButton button = this.owner.buttonFor(PreferencesDialog.getTypeCombo(this.owner));
        if (n == 0) {
            if (button != null) {
                // The same title is stored under Telemetry.startMarker on the combo's button, when
                // there is one, and on the combo itself, then passed to Telemetry.setName.
                button.putClientProperty(Telemetry.startMarker, title);
            }
            PreferencesDialog.getTypeCombo(this.owner).putClientProperty(Telemetry.startMarker, title);
            Telemetry.setName(title);
        }
        JComponent jComponent2 = PreferencesDialog.getTypeCombo(this.owner);
        if (n != 0) {
            jComponent2.remove(this.removeButton);
            this.statusBar.getSlot(5).setValue(UiDefaults.tertiaryFont);
            jComponent.remove(jComponent.getComponentCount() - 1);
        } else {
            // Indexes 1, 2, 6 and 7 need the remove button in the panel; every other index takes
            // it out.
            switch (((JComboBox)jComponent2).getSelectedIndex()) {
                case 1:
                case 2: 
                case 6: 
                case 7: {
                    // Indexes 1 and 2 get tooltip labels[2], while indexes 6 and 7 get labels[0].
                    this.removeButton.setToolTipText(PreferencesDialog.getTypeCombo(this.owner).getSelectedIndex() < 6 ? labels[2] : labels[0]);
                    // The component second from the end shows whether the remove button is already
                    // in place. If it is not a JButton, the button is inserted there with
                    // constraint (6, 2), and slot 5 is set to newUnit(10).
                    Component component = jComponent.getComponent(jComponent.getComponentCount() - 2);
                    if (n == 0) {
                        if (!(component instanceof JButton)) {
                            this.statusBar.getSlot(5).setValue(UiDefaults.newUnit(10));
                            jComponent.add(this.removeButton, this.gridConstraints.create(6, 2), jComponent.getComponentCount() - 2);
                            if (n != 0) {
                                jComponent2 = jComponent;
                                jComponent2.remove(this.removeButton);
                                this.statusBar.getSlot(5).setValue(UiDefaults.tertiaryFont);
                                jComponent.remove(jComponent.getComponentCount() - 1);
                                break;
                            }
                        }
                        // The last component is removed whether or not the button was just
                        // inserted; insertion at count - 2 leaves the old last component at the
                        // end.
                        jComponent.remove(jComponent.getComponentCount() - 1);
                    }
                    break;
                }
                // Other selections take the button out, reset slot 5 to tertiaryFont and remove
                // the last component.
                default: {
                    jComponent2 = jComponent;
                    jComponent2.remove(this.removeButton);
                    this.statusBar.getSlot(5).setValue(UiDefaults.tertiaryFont);
                    jComponent.remove(jComponent.getComponentCount() - 1);
                }
            }
        }
        // The selected combo index is used directly as the position in the dialog's card panels,
        // so both must list items in the same order.
        JPanel cardPanel = (JPanel) PreferencesDialog.getCardPanels(this.owner)[PreferencesDialog.getTypeCombo(this.owner).getSelectedIndex()];
        // The card is added with constraint (1, 4, 7, 1). Revalidate and repaint make the new
        // layout visible before refreshState runs.
        this.cards.addPanel(cardPanel, this.gridConstraints.create(1, 4, 7, 1));
        this.owner.revalidate();
        this.owner.repaint();
        PreferencesDialog.refreshState(this.owner);
    }
}
