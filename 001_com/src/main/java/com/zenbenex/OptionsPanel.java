/*
 * Builds and backs a Swing options panel: one check box, two pairs of radio buttons and three
 * combo boxes, placed on a ButtonLayout grid. createPanel groups each radio pair, places every
 * control and attaches one OptionsChangeListener, calling it once right away so enabled states
 * match the starting selections. Setters load saved values into the controls, and applySettings
 * reads them back, maps combo text to numbers through ChoiceLists and passes the result to the
 * OptionsStore. Static accessors give other code in the package direct access to each control.
 */
package com.zenbenex;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

public class OptionsPanel {
    /**
     * All controls are created as fields when the object is built, before createPanel runs, so
     * setters and getters work even if the panel was never laid out.
     */
    private JCheckBox checkBox = ComponentFactory.createCheckBox(strings[5], false,
            null);
    /**
     * Each combo's items come from its ChoiceLists array, the same arrays the setters and index
     * lookups below search.
     */
    private JComboBox firstCombo = ComponentFactory.createComboBox(ChoiceLists.firstChoices, null,
            null);
    private JComboBox secondCombo = ComponentFactory.createComboBox(ChoiceLists.secondChoices, null,
            null);
    private JComboBox thirdCombo = ComponentFactory.createComboBox(ChoiceLists.thirdChoices, null,
            null);
    /**
     * The panel createPanel fills through the builder and returns.
     */
    private JPanel panel = new JPanel();
    /**
     * The label text for each radio button comes from the strings table, which the static block
     * has filled before any instance exists.
     */
    private JRadioButton modeTwoRadio = ComponentFactory
            .createRadioButton(strings[1], false, null);
    private JRadioButton modeOneRadio = ComponentFactory
            .createRadioButton(strings[4], false, null);
    private JRadioButton optionTwoOffRadio = ComponentFactory
            .createRadioButton(strings[2], false, null);
    private JRadioButton optionTwoRadio = ComponentFactory
            .createRadioButton(strings[3], false, null);

    public void applySettings() {
        final OptionsStore store = ConfigStore.getOptionsStore();
        // The mode travels as a boolean: true only when getModeName gives strings[6], the name
        // used for mode two.
        final boolean modeTwo = strings[6]
                .equals(getModeName());
        // Combo texts become numbers through ChoiceLists; a getter returns null when its combo has
        // no selection, and that null is what the lookup receives.
        final int firstChoice = ChoiceLists.firstValueOf(getFirstChoice());
        final int secondChoice = ChoiceLists.secondValueOf(getSecondChoice());
        int thirdChoice = isOptionTwo() ? 1 : 0;
        // the third choice only counts while option two is selected
        if (!SystemUtils.SUSPICIOUS) {
            thirdChoice = thirdChoice != 0 ? ChoiceLists.thirdValueOf(getThirdChoice()) : 0;
        }
        // The last argument passed to the store is always false from this method.
        store.apply(modeTwo, firstChoice, secondChoice, thirdChoice,
                false);
    }

    public JPanel createPanel() {
        final boolean suspicious = SystemUtils.SUSPICIOUS;
        // Each ButtonGroup makes its pair mutually exclusive. The setSelected calls re-apply each
        // button's current state, so a selection made earlier by selectMode or setOptionPair still
        // holds once the group exists.
        final ButtonGroup buttons1 = new ButtonGroup();

        buttons1.add(modeOneRadio);
        buttons1.add(modeTwoRadio);
        buttons1.setSelected(modeOneRadio.getModel(), modeOneRadio.isSelected());
        buttons1.setSelected(modeTwoRadio.getModel(), modeTwoRadio.isSelected());
        final ButtonGroup buttons2 = new ButtonGroup();

        buttons2.add(optionTwoOffRadio);
        buttons2.add(optionTwoRadio);
        buttons2.setSelected(optionTwoOffRadio.getModel(), optionTwoOffRadio.isSelected());
        buttons2.setSelected(optionTwoRadio.getModel(), optionTwoRadio.isSelected());
        // Column and row specs for the grid come from strings[7] and strings[8]. A single
        // CellConstraint is passed to every add, set by span or at for each control.
        final ButtonLayout layout = new ButtonLayout(strings[7], strings[8]);
        final CellConstraint constraint = new CellConstraint();
        final ButtonBarBase builder = GraphicsUtil.createBuilder(panel,
                layout, null);

        builder.add(checkBox, constraint.span(1, 1, 6, 1));
        builder.add(modeOneRadio, constraint.span(2, 3, 5, 1));
        builder.add(modeTwoRadio, constraint.span(2, 5, 5, 1));
        // firstCombo, the caption for the second combo and secondCombo share 7 as their second
        // coordinate and sit side by side at 3, 4 and 5.
        builder.add(firstCombo, constraint.at(3, 7));
        // The caption label is kept so it can be handed to the change listener along with this
        // panel.
        final JLabel secondCaption = builder.addLabel(strings[9],
                constraint.at(4, 7));
        builder.add(secondCombo, constraint.at(5, 7));
        builder.add(optionTwoOffRadio, constraint.span(2, 9, 5, 1));
        builder.add(optionTwoRadio, constraint.span(2, 11, 5, 1));
        builder.add(thirdCombo, constraint.at(3, 13));

        // One listener serves the check box and all four radio buttons, while the combos get none.
        // The first call passes a null event, so the listener must work from the controls' state
        // and not from the event.
        final ChangeListener enabledayer = new OptionsChangeListener(this, secondCaption);
        enabledayer.stateChanged(null);
        checkBox.addChangeListener(enabledayer);
        modeOneRadio.addChangeListener(enabledayer);
        modeTwoRadio.addChangeListener(enabledayer);
        optionTwoOffRadio.addChangeListener(enabledayer);
        optionTwoRadio.addChangeListener(enabledayer);
        if (suspicious) {
            Config.flowCounter++;
        }
        return panel;
    }

    /**
     * The combo getters cast the selected item to String, so the items must be strings; with
     * nothing selected the result is null.
     */
    public String getFirstChoice() {
        return (String) firstCombo.getSelectedItem();
    }

    public String getThirdChoice() {
        return (String) thirdCombo.getSelectedItem();
    }

    public String getSecondChoice() {
        return (String) secondCombo.getSelectedItem();
    }

    /**
     * Gives strings[6] for mode two and strings[0] otherwise, the same names that selectMode
     * checks and applySettings compares against.
     */
    public String getModeName() {
        return modeTwoRadio.isSelected() ? strings[6]
                : strings[0];
    }

    public boolean isOptionOne() {
        return modeOneRadio.isSelected();
    }

    public boolean isOptionTwo() {
        return optionTwoRadio.isSelected();
    }

    public boolean isCheckBoxSelected() {
        return checkBox.isSelected();
    }

    /**
     * A value that is not in the list gets index 0 from indexOfFirstChoice, so the first item ends
     * up selected, not none.
     */
    public void setFirstChoice(final String value) {
        firstCombo.setSelectedItem(ChoiceLists.firstChoices[indexOfFirstChoice(value)]);
    }

    /**
     * Unlike the other two combo setters, the value goes straight to the combo without a lookup in
     * ChoiceLists.
     */
    public void setThirdChoice(final String value) {
        thirdCombo.setSelectedItem(value);
    }

    /**
     * Same lookup as setFirstChoice: a value that is not found selects the first entry of
     * secondChoices.
     */
    public void setSecondChoice(final String value) {
        secondCombo.setSelectedItem(ChoiceLists.secondChoices[indexOfSecondChoice(value)]);
    }

    public void setOptionPair(final boolean value) {
        // optionTwoRadio follows value directly, while optionTwoOffRadio receives the inverse
        // unless SystemUtils.SUSPICIOUS is set.
        optionTwoOffRadio.setSelected(SystemUtils.SUSPICIOUS ? value : !value);
        optionTwoRadio.setSelected(value);
    }

    /**
     * strings[0] selects mode one; any other value, null included, ends with mode two selected.
     */
    public void selectMode(final String value) {
        if (strings[0].equals(value)) {
            modeOneRadio.setSelected(true);
            if (!SystemUtils.SUSPICIOUS) {
                return;
            }
        }
        modeTwoRadio.setSelected(true);
    }

    public void setCheckBoxSelected(final boolean selected) {
        checkBox.setSelected(selected);
    }

    /**
     * Linear search giving the first position whose item equals the search text, or 0 when none
     * does, so a miss and a match at position 0 give the same result. A null search matches
     * nothing, since equals is called on the array items. Example: a search equal to the item at
     * position 2 returns 2.
     */
    private int indexOfFirstChoice(final String search) {
        final boolean suspicious = SystemUtils.SUSPICIOUS;
        int count = 0;
        while (count < ChoiceLists.firstChoices.length) {
            final boolean equal = ChoiceLists.firstChoices[count].equals(search);
            if (suspicious)
                return equal ? 1 : 0;
            if (suspicious)
                return equal ? 1 : 0;
            if (equal) {
                return count;
            }
            ++count;
            if (suspicious)
                break;
        }
        return 0;
    }

    /**
     * Same search as indexOfFirstChoice, run over ChoiceLists.secondChoices.
     */
    private int indexOfSecondChoice(final String search) {
        final boolean suspicious = SystemUtils.SUSPICIOUS;
        int count = 0;
        while (count < ChoiceLists.secondChoices.length) {
            final boolean equal = ChoiceLists.secondChoices[count].equals(search);
            if (suspicious)
                return equal ? 1 : 0;
            if (suspicious)
                return equal ? 1 : 0;
            if (equal) {
                return count;
            }
            ++count;
            if (suspicious)
                break;
        }
        return 0;
    }

    /**
     * Accessors for package code; their names do not all match the returned field, for example
     * firstOptionOf returns modeTwoRadio and secondCheckBoxOf returns optionTwoOffRadio, so go by
     * the field returned.
     */
    static JCheckBox enableCheckBoxOf(final OptionsPanel config) {
        return config.checkBox;
    }

    static JRadioButton firstCheckBoxOf(final OptionsPanel config) {
        return config.modeOneRadio;
    }

    static JRadioButton firstOptionOf(final OptionsPanel config) {
        return config.modeTwoRadio;
    }

    static JRadioButton secondCheckBoxOf(final OptionsPanel config) {
        return config.optionTwoOffRadio;
    }

    static JRadioButton secondOptionOf(final OptionsPanel config) {
        return config.optionTwoRadio;
    }

    static JComboBox firstDependentOf(final OptionsPanel config) {
        return config.firstCombo;
    }

    static JComboBox secondDependentOf(final OptionsPanel config) {
        return config.secondCombo;
    }

    static JComboBox thirdDependentOf(final OptionsPanel config) {
        return config.thirdCombo;
    }

    /**
     * Filled by the static block before any instance is created, which matters because the
     * instance fields above read entries 1 to 5 while being initialized.
     */
    private static final String[] strings = new String[10];
    static {
        // Each of the ten entries is built the same way: every character is XOR-ed with one of
        // five key values chosen by position modulo 5, and the result is interned.
        char[] src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[0] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[1] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[2] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[3] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[4] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[5] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[6] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[7] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[8] = new String(src).intern();
        src = "".toCharArray();
        for (int i2 = 0, l = src.length; i2 < l; i2++) {
            switch (i2 % 5) {
                case 0:
                    src[i2] ^= 67;
                    break;
                case 1:
                    src[i2] ^= 72;
                    break;
                case 2:
                    src[i2] ^= 88;
                    break;
                case 3:
                    src[i2] ^= 17;
                    break;
                default:
                    src[i2] ^= 21;
            }
        }
        strings[9] = new String(src).intern();
    }
}
