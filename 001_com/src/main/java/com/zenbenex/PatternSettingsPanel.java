/*
 * Preferences page holding four pattern editors, each tied to a settings key. The constructor
 * reads each editor's starting text from the owner's settings, wraps it in a scroll pane and lays
 * out label/field pairs. refresh writes the texts, plus a value derived from the first, back into
 * settings. close validates each text against a pattern from the owner and throws
 * ValidationException2 on the first mismatch. addNotify and removeNotify register and unregister
 * the editors with the owner.
 */
package com.zenbenex;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * Panel responsible for showing the pattern settings.
 */
class PatternSettingsPanel extends JPanel implements PanelProvider {
	/**
	 * Editors for the four settings keys below; each is created, bound and laid out in the
	 * constructor.
	 */
	DropDelegateHost fourthPattern;
	DropDelegateHost thirdPattern;
	DropDelegateHost secondPattern;
	DropDelegateHost extraPattern;
	DropDelegateHost firstPattern;
	/**
	 * Keys under which refresh stores the matching editor's text.
	 */
	private InternedString fourthKey;
	private InternedString thirdKey;
	private InternedString secondKey;
	private InternedString firstKey;
	final PreferencesDialog owner;
	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		// Twelve entries, each char XORed with a mask cycled by index mod 5. Indexes 0-1 build the
		// layout spec, 2-4 and 6 are label keys, 5 is the action-map key, 7 is passed to the
		// builder, and 8-11 are validation message keys.
		String[] data = new String[12];
		for (int element = 0; element < data.length; element++) {
			char[] chars = "".toCharArray();
			int index = 0;
			while (index < chars.length) {
				int mask;
				switch (index % 5) {
					case 0:
						mask = 104;
						break;
					case 1:
						mask = 70;
						break;
					case 2:
						mask = 59;
						break;
					case 3:
						mask = 96;
						break;
					default:
						mask = 7;
				}

				chars[index] = (char) (chars[index] ^ mask);
				index++;
			}
			data[element] = (new String(chars)).intern();
		}
		strings = data;
	}

	public PatternSettingsPanel(final PreferencesDialog aPreferencesDialog,
								final InternedString aKeyOne,
								final String aValueOne,
								InternedString aKeyTwo,
								final String aValueTwo,
								final InternedString aKeyThree,
								final String aValueThree,
								final InternedString aKeyFour,
								final String aValueFour) {
		super();
		this.owner = aPreferencesDialog;
		this.firstKey = aKeyOne;
		this.secondKey = aKeyTwo;
		this.thirdKey = aKeyThree;
		this.fourthKey = aKeyFour;
		setOpaque(false);

		// Starting text comes from settings.get with aValueOne as the default; every editor gets a
		// FieldAction under the same action-map key.
		this.firstPattern = PreferencesDialog.createPatternField(aPreferencesDialog,
				aPreferencesDialog.settings.get(aKeyOne, aValueOne));
		this.firstPattern.getActionMap()
				.put(strings[5], new FieldAction(this.firstPattern, 3));

		JScrollPane firstScroll = ComponentFactory.createScrollPane((Component) this.firstPattern);
		firstScroll.setBorder(PreferencesDialog.createFieldBorder());

		this.secondPattern = PreferencesDialog.createPatternField(aPreferencesDialog,
				aPreferencesDialog.settings.get(aKeyTwo, aValueTwo));
		this.secondPattern.getActionMap()
				.put(strings[5], new FieldAction(this.secondPattern, 3));
		// Only the second editor has highlighting switched off.
		this.secondPattern.setHighlighting(false);

		JScrollPane secondScroll = ComponentFactory.createScrollPane((Component) this.secondPattern);
		secondScroll.setBorder(PreferencesDialog.createFieldBorder());

		this.thirdPattern = PreferencesDialog.createPatternField(aPreferencesDialog,
				aPreferencesDialog.settings.get(aKeyThree, aValueThree));
		this.thirdPattern.getActionMap()
				.put(strings[5], new FieldAction(this.thirdPattern, 3));

		JScrollPane thirdScroll = ComponentFactory.createScrollPane((Component) this.thirdPattern);
		thirdScroll.setBorder(PreferencesDialog.createFieldBorder());

		this.fourthPattern = PreferencesDialog.createPatternField(aPreferencesDialog,
				aPreferencesDialog.settings.get(aKeyFour, aValueFour));
		this.fourthPattern.getActionMap()
				.put(strings[5], new FieldAction(this.fourthPattern, 3));

		JScrollPane fourthScroll = ComponentFactory.createScrollPane((Component) this.fourthPattern);
		// The last scroll pane gets a different border from the other three.
		fourthScroll.setBorder(PreferencesDialog.createLastFieldBorder());

		// Each editor is bound against the same settings object the texts are read from and
		// written to.
		ActionBinder2.bindActions(this.firstPattern, aPreferencesDialog.settings);
		ActionBinder2.bindActions(this.secondPattern, aPreferencesDialog.settings);
		ActionBinder2.bindActions(this.thirdPattern, aPreferencesDialog.settings);
		ActionBinder2.bindActions(this.fourthPattern, aPreferencesDialog.settings);

		// Labels sit in column 2, and each field spans columns 1-2 two rows below its label: rows
		// 1/3, 5/7, 9/11 and 17/19, which leaves a wider gap before the fourth pair.
		final ButtonLayout layout = createLayoutSpec();
		CellConstraint constraint = new CellConstraint();
		ButtonBarBase panelButtonBar = GraphicsUtil.createBuilder(this, layout, strings[7]);

		panelButtonBar.addLabel(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
						.getString(strings[6]),
				constraint.xy(2, 1)).setLabelFor(this.firstPattern);
		panelButtonBar.addComponent(firstScroll, constraint.xywh(1, 3, 2, 1));

		panelButtonBar.addLabel(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
						.getString(strings[4]),
				constraint.xy(2, 5)).setLabelFor(this.secondPattern);
		panelButtonBar.addComponent(secondScroll, constraint.xywh(1, 7, 2, 1));

		panelButtonBar.addLabel(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
						.getString(strings[3]),
				constraint.xy(2, 9)).setLabelFor(this.thirdPattern);
		panelButtonBar.addComponent(thirdScroll, constraint.xywh(1, 11, 2, 1));

		panelButtonBar.addLabel(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
						.getString(strings[2]),
				constraint.xy(2, 17)).setLabelFor(this.fourthPattern);
		panelButtonBar.addComponent(fourthScroll, constraint.xywh(1, 19, 2, 1));
	}

	@Override
	public void addNotify() {
		// Registration runs when the panel joins a displayable hierarchy and is undone in
		// removeNotify, so each add is paired with a remove.
		super.addNotify();
		PreferencesDialog.registerField(this.owner, this.firstPattern);
		PreferencesDialog.registerField(this.owner, this.secondPattern);
		PreferencesDialog.registerField(this.owner, this.thirdPattern);
		PreferencesDialog.registerField(this.owner, this.extraPattern);
		PreferencesDialog.registerField(this.owner, this.fourthPattern);
	}

	@Override
	public JPanel createPanel() {
		return this;
	}

	@Override
	public void refresh() {
		// The derived setting is computed from the trimmed first text, while the four texts
		// themselves are stored untrimmed.
		this.owner.settings.put(SettingKeys.DERIVED_PATTERN,
				PreferencesDialog.derivePattern(this.owner, this.firstPattern.getText()
						.trim()));
		this.owner.settings.put(this.firstKey, this.firstPattern.getText());
		this.owner.settings.put(this.secondKey, this.secondPattern.getText());
		this.owner.settings.put(this.thirdKey, this.thirdPattern.getText());
		this.owner.settings.put(this.fourthKey, this.fourthPattern.getText());
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		PreferencesDialog.unregisterField(this.owner, this.firstPattern);
		PreferencesDialog.unregisterField(this.owner, this.secondPattern);
		PreferencesDialog.unregisterField(this.owner, this.thirdPattern);
		PreferencesDialog.unregisterField(this.owner, this.extraPattern);
		PreferencesDialog.unregisterField(this.owner, this.fourthPattern);
	}

	@Override
	public void close() throws ValidationException2 {
		// Checks run first to fourth and stop at the first failure. Because matches() requires the
		// whole text to fit the pattern, a valid substring alone is rejected; the message shows
		// the expected pattern.
		String first = this.firstPattern.getText();
		if (!PreferencesDialog.getFirstPattern(this.owner)
				.matcher(first)
				.matches()) {
			Object[] arrobject = new Object[]{PreferencesDialog.formatPattern(PreferencesDialog.getFirstPattern(this.owner)
					.pattern())};
			throw new ValidationException2(MessageFormat.format(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
					.getString(strings[10]),
					arrobject));
		}
		String second = this.secondPattern.getText();
		if (!PreferencesDialog.getSecondPattern(this.owner)
				.matcher(second)
				.matches()) {
			Object[] arrobject2 = new Object[]{PreferencesDialog.formatPattern(PreferencesDialog.getSecondPattern(this.owner)
					.pattern())};
			throw new ValidationException2(MessageFormat.format(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
					.getString(strings[11]),
					arrobject2));
		}
		String third = this.thirdPattern.getText();
		if (!PreferencesDialog.getThirdPattern(this.owner)
				.matcher(third)
				.matches()) {
			Object[] arrobject3 = new Object[]{PreferencesDialog.formatPattern(PreferencesDialog.getThirdPattern(this.owner)
					.pattern())};
			throw new ValidationException2(MessageFormat.format(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
					.getString(strings[8]),
					arrobject3));
		}
		String fourth = this.fourthPattern.getText();
		if (!PreferencesDialog.getFourthPattern(this.owner)
				.matcher(fourth)
				.matches()) {
			// Unlike the first three, the fourth message inserts the raw pattern string without
			// passing it through formatPattern.
			Object[] arrobject3 = new Object[]{PreferencesDialog.getFourthPattern(this.owner)
					.pattern()};
			throw new ValidationException2(MessageFormat.format(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE)
					.getString(strings[9]),
					arrobject3));
		}
	}

	protected void setDefaultSizes() {
		// Each editor reads FIELD_WIDTH separately, with 80 as the default passed to getInt.
		this.fourthPattern.setFieldWidth(this.owner.settings.getInt(SettingKeys.FIELD_WIDTH,
				80));
		this.thirdPattern.setFieldWidth(this.owner.settings.getInt(SettingKeys.FIELD_WIDTH,
				80));
		this.secondPattern.setFieldWidth(this.owner.settings.getInt(SettingKeys.FIELD_WIDTH,
				80));
		this.firstPattern.setFieldWidth(this.owner.settings.getInt(SettingKeys.FIELD_WIDTH,
				80));
	}

	protected ButtonLayout createLayoutSpec() {
		// Two table strings form the spec that the constructor hands to the builder.
		return new ButtonLayout(strings[1], strings[0]);
	}
}
