package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A page of a type, chosen in its combo box, with the part of that type below it (ComboPanelListener): an editor of
 * a text for the types 1 and 2 (EditorPanel), four pattern fields for 6 and 7 (PatternSettingsPanel), none for the
 * others. For those four types a button beside the combo box fills the part shown from the other type of its kind
 * (FormFillTask). {@link #save()} puts the type and the part's values, once its checks pass, into the settings.
 */
class PreferencesDialog extends AbstractEditorPanel {

	/** The page's title, its layout's specs and the names of the eight types; hidden strings. */
	private static final String[] strings = { "", "", "", "", "", "", "", "", "", "", "" };

	/**
	 * The settings keys: the type, the texts of the types 1 and 2, the four patterns of the type 6 and of 7; and the
	 * patterns that the four fields must match. Hidden strings.
	 */
	private static final String[] keys = { "", "", "", "", "", "", "", "", "", "", "" };

	private static final String[] patterns = { "", "", "", "" };

	/** The width of an editor's font. */
	private static final int FONT_SIZE = 12;

	private final JComboBox typeCombo;
	private final JComponent[] cards = new JComponent[8];
	private final JButton fillButton = new JButton(new FormFillTask(this));

	PreferencesDialog(MainFrame owner) {
		super(owner);
		for (int type = 0; type < cards.length; type++) {
			if (type == 1 || type == 2) {
				JEditorPane editor = new JEditorPane();
				editor.setText(settings.get(key(type), ""));
				cards[type] = new EditorPanel(this, editor, FONT_SIZE);
			} else if (type == 6 || type == 7) {
				int first = 3 + 4 * (type - 6);
				cards[type] = new PatternSettingsPanel(this, key(first), "", key(first + 1), "", key(first + 2), "",
						key(first + 3), "");
			} else {
				cards[type] = new JPanel();
			}
		}
		String[] types = new String[cards.length];
		System.arraycopy(strings, 3, types, 0, types.length);
		typeCombo = new JComboBox(types);
		typeCombo.setSelectedIndex(Math.min(Math.max(settings.getInt(key(0), 0), 0), cards.length - 1));
		ButtonLayout layout = new ButtonLayout(strings[1], strings[2]);
		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, layout, null);
		builder.add(header, cell.xywh(1, 1, 7, 1));
		builder.add(typeCombo, cell.xy(2, 2));
		builder.addPanel(new JPanel(), cell.create(1, 4, 7, 1));
		ComboPanelListener switcher = new ComboPanelListener(this, builder, fillButton, layout, cell);
		typeCombo.addActionListener(switcher);
		switcher.actionPerformed(null);
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	/** Puts the type and the values of its part into the settings, once the part's checks pass. */
	@Override
	public void save() throws ValidationException2 {
		int type = typeCombo.getSelectedIndex();
		if (cards[type] instanceof PatternSettingsPanel) {
			((PanelProvider) cards[type]).close();
			((PanelProvider) cards[type]).refresh();
		} else if (cards[type] instanceof EditorPanel) {
			settings.put(key(type), EditorPanel.getEditor((EditorPanel) cards[type]).getText());
		}
		settings.put(key(0), String.valueOf(type));
	}

	private static InternedString key(int index) {
		return new InternedString(keys[index]);
	}

	/** The button that acts for the component: the fill button for the type's combo box. */
	JButton buttonFor(JComponent component) {
		return component == typeCombo ? fillButton : null;
	}

	static JComboBox getTypeCombo(PreferencesDialog page) {
		return page.typeCombo;
	}

	/** The component that tells which part shows: the type's combo box. */
	static Component findPanel(PreferencesDialog page) {
		return page.typeCombo;
	}

	/** The parts of the types, in their order. */
	static JComponent[] getCardPanels(PreferencesDialog page) {
		return page.cards;
	}

	/** The part shown has changed: the page is applied. */
	static void refreshState(PreferencesDialog page) {
		page.apply();
	}

	/** The editor of the other text type (1 or 2) than the one selected. */
	static JTextComponent getField(PreferencesDialog page) {
		return EditorPanel.getEditor((EditorPanel) page.cards[page.typeCombo.getSelectedIndex() == 1 ? 2 : 1]);
	}

	/** The pattern fields of the other pattern type (6 or 7) than the one selected. */
	static PatternSettingsPanel getSource(PreferencesDialog page) {
		return (PatternSettingsPanel) page.cards[page.typeCombo.getSelectedIndex() == 6 ? 7 : 6];
	}

	static DropDelegateHost createPatternField(PreferencesDialog page, String text) {
		return new DropDelegateHost(text);
	}

	/** A pattern field that shows is tracked for the help (Telemetry) until it goes. */
	static void registerField(PreferencesDialog page, DropDelegateHost field) {
		if (field != null) {
			Telemetry.trackComponent(field);
		}
	}

	static void unregisterField(PreferencesDialog page, DropDelegateHost field) {
		if (field != null) {
			Telemetry.untrackComponent(field);
		}
	}

	/** A regular expression that matches the first pattern's text as it is. */
	static String derivePattern(PreferencesDialog page, String text) {
		return Pattern.quote(text);
	}

	static Pattern getFirstPattern(PreferencesDialog page) {
		return Pattern.compile(patterns[0]);
	}

	static Pattern getSecondPattern(PreferencesDialog page) {
		return Pattern.compile(patterns[1]);
	}

	static Pattern getThirdPattern(PreferencesDialog page) {
		return Pattern.compile(patterns[2]);
	}

	static Pattern getFourthPattern(PreferencesDialog page) {
		return Pattern.compile(patterns[3]);
	}

	/** A pattern as a message shows it: without the backslashes of its escapes. */
	static String formatPattern(String pattern) {
		return pattern.replace("\\", "");
	}

	/** The border of an editor's scroll pane: a line. */
	static Border createScrollBorder() {
		return BorderFactory.createLineBorder(Color.GRAY);
	}

	/** The border of a pattern field's scroll pane: a line, with a gap below it before the next field's label. */
	static Border createFieldBorder() {
		return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 8, 0), createScrollBorder());
	}

	/** The border of the last pattern field's scroll pane: a line. */
	static Border createLastFieldBorder() {
		return createScrollBorder();
	}
}
