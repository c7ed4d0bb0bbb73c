package com.zenbenex;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page of rows of values, each row five toggles and three text boxes (ValueSet). Its mode check box
 * switches its layout (OptionPanelListener): on, four options and the common row; off, the selector, which picks the
 * row shown, and a secondary field; the detail field shows in both. Choosing a row in the selector shows its values
 * (ComboSelectionListener3); the mode box sets the toggles and text boxes by the mode chosen (ModeSwitchListener);
 * a change of a toggle or text box goes into the row shown and applies the page (ToggleableListener). The settings
 * keep the page's values on a line, then each row on a line. The names of the selector's rows and of the modes are
 * hidden (blank), so both boxes stay at their first item.
 */
class OptionPanel extends AbstractEditorPanel {

	/** The title, the texts, the layout's columns and rows, the border; hidden. */
	private static final String[] strings = { "", "", "", "", "" };

	/** The row of the values shown with the four options. */
	private static final int COMMON_ROW = 9;

	private final JCheckBox modeCheckBox;
	private final JComboBox selector = new JComboBox(new String[] { "", "", "" });
	private final JTextField detailField = new JTextField(20);
	private final JTextField secondaryField = new JTextField(20);
	private final JCheckBox[] options = new JCheckBox[4];
	private final JComboBox modeCombo = new JComboBox(new String[] { "", "", "", "" });
	private final JCheckBox[] toggles = new JCheckBox[5];
	private final JComboBox[] textCombos = new JComboBox[3];
	private final ToggleableListener changeListener = new ToggleableListener(this);
	private final ValueSet[] values = new ValueSet[COMMON_ROW + 1];
	private final String[] keptRows;
	private int rowIndex;

	OptionPanel(MainFrame owner) {
		super(owner);
		keptRows = lines(settings.get(ConstantTable.VALUES, ""));
		String[] kept = (keptRows.length > 0 ? keptRows[0] : "").split("\t", -1);
		modeCheckBox = ComponentFactory.createCheckBox(strings[1], Boolean.parseBoolean(kept[0]),
				ConstantTable.VALUES.getKey());
		detailField.setText(kept.length > 1 ? kept[1] : "");
		secondaryField.setText(kept.length > 2 ? kept[2] : "");
		for (int i = 0; i < options.length; i++) {
			options[i] = ComponentFactory.createCheckBox(strings[1], kept.length > 3 + i && Boolean.parseBoolean(kept[3 + i]),
					ConstantTable.VALUES.getKey());
		}
		for (int i = 0; i < toggles.length; i++) {
			toggles[i] = ComponentFactory.createCheckBox(strings[1], false, ConstantTable.VALUES.getKey());
			toggles[i].addActionListener(changeListener);
		}
		for (int i = 0; i < textCombos.length; i++) {
			textCombos[i] = new JComboBox(new String[] { "" });
			textCombos[i].setEditable(true);
			textCombos[i].addActionListener(changeListener);
		}
		modeCombo.addActionListener(new ModeSwitchListener(this, null));
		selector.addActionListener(new ComboSelectionListener3(this, null));

		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[2], strings[3]), strings[4]);
		OptionPanelListener layout = new OptionPanelListener(this, builder, cell,
				new JLabel[] { new JLabel(), new JLabel(), new JLabel() });
		modeCheckBox.addActionListener(layout);
		layout.actionPerformed(null);
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		StringBuffer text = new StringBuffer().append(modeCheckBox.isSelected()).append('\t')
				.append(detailField.getText()).append('\t').append(secondaryField.getText());
		for (int i = 0; i < options.length; i++) {
			text.append('\t').append(options[i].isSelected());
		}
		for (int row = 0; row < values.length; row++) {
			text.append(LINE).append(values[row] != null ? values[row] : createValues(this, row));
		}
		settings.put(ConstantTable.VALUES, text.toString());
	}

	/** Puts the heading, the mode check box and the mode box in their places. */
	static void prepareLayout(OptionPanel page, ButtonBarBase view, CellConstraint factory) {
		view.add(page.header, factory.span(1, 1, 6, 1));
		view.add(page.modeCheckBox, factory.span(2, 3, 5, 1));
		view.add(page.modeCombo, factory.span(4, 4, 3, 1));
	}

	/** Puts the toggles and the text boxes of the row shown in their places. */
	static void applyLayout(OptionPanel page, ButtonBarBase view, CellConstraint factory) {
		for (int i = 0; i < page.toggles.length; i++) {
			view.add(page.toggles[i], factory.span(2, 9 + i, 2, 1));
		}
		for (int i = 0; i < page.textCombos.length; i++) {
			view.add(page.textCombos[i], factory.span(4, 9 + i, 3, 1));
		}
	}

	/** The child of the container that is or holds the component, else the component. */
	static Component findInContainer(OptionPanel page, Container container, Component component) {
		for (Component part = component; part != null; part = part.getParent()) {
			if (part.getParent() == container) {
				return part;
			}
		}
		return component;
	}

	/** Shows the row of the index next (ValueSet: buildInfo, applyInfo). */
	static void setRowIndex(OptionPanel page, int index) {
		page.rowIndex = index;
	}

	/** The values of the row of the index, as the settings keep them; made once, then kept. */
	static ValueSet createValues(OptionPanel page, int index) {
		page.values[index] = new ValueSet(index, index + 1 < page.keptRows.length ? page.keptRows[index + 1] : "");
		return page.values[index];
	}

	static ValueSet[] cachedValues(OptionPanel page) {
		return page.values;
	}

	/** The values of the row to show. */
	static ValueSet buildInfo(OptionPanel page) {
		ValueSet kept = page.values[page.rowIndex];
		return kept != null ? kept : createValues(page, page.rowIndex);
	}

	/** Shows the values of a row in the toggles and text boxes: it is the row shown now. */
	static void applyInfo(OptionPanel page, ValueSet info) {
		ToggleableListener.setArmed(page.changeListener, false);
		info.writeTo(page.toggles, page.textCombos);
		page.rowIndex = info.row;
		ToggleableListener.setArmed(page.changeListener, true);
	}

	/** The toggles and text boxes changed: their values go into the row shown. */
	static void keepValues(OptionPanel page) {
		buildInfo(page).readFrom(page.toggles, page.textCombos);
	}

	static JCheckBox getModeCheckBox(OptionPanel page) {
		return page.modeCheckBox;
	}

	static JComboBox getSelector(OptionPanel page) {
		return page.selector;
	}

	static JComponent getDetailField(OptionPanel page) {
		return page.detailField;
	}

	static JComponent getSecondaryField(OptionPanel page) {
		return page.secondaryField;
	}

	static JCheckBox getFirstOption(OptionPanel page) {
		return page.options[0];
	}

	static JCheckBox getSecondOption(OptionPanel page) {
		return page.options[1];
	}

	static JCheckBox getThirdOption(OptionPanel page) {
		return page.options[2];
	}

	static JCheckBox getFourthOption(OptionPanel page) {
		return page.options[3];
	}

	static JComboBox getModeCombo(OptionPanel page) {
		return page.modeCombo;
	}

	static ToggleableListener getChangeListener(OptionPanel page) {
		return page.changeListener;
	}

	static AbstractButton getFirstToggle(OptionPanel page) {
		return page.toggles[0];
	}

	static AbstractButton getSecondToggle(OptionPanel page) {
		return page.toggles[1];
	}

	static AbstractButton getThirdToggle(OptionPanel page) {
		return page.toggles[2];
	}

	static AbstractButton getFourthToggle(OptionPanel page) {
		return page.toggles[3];
	}

	static AbstractButton getFifthToggle(OptionPanel page) {
		return page.toggles[4];
	}

	static JComboBox getFirstTextCombo(OptionPanel page) {
		return page.textCombos[0];
	}

	static JComboBox getSecondTextCombo(OptionPanel page) {
		return page.textCombos[1];
	}

	static JComboBox getThirdTextCombo(OptionPanel page) {
		return page.textCombos[2];
	}
}
