/*
 * Shows a table backed by a DefaultTableModel, with edit and remove actions and a mouse handler
 * tied to the owning settings panel. It also builds the dialog used to add or edit a row. The
 * dialog pairs a text field for the row value with a combo box of types 0 to 5, and its single
 * button is bound to an EntryEditTask that receives both controls. Row values are checked against
 * the owner's pattern with a full-string match. Two static helpers give other classes in the
 * package access to the private dialog builder and validator through a given instance.
 */
package com.zenbenex;

import java.awt.Window;
import java.util.regex.Matcher;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

class RowEditorTable extends BaseTable {

	final SettingsPanel4 owner;
	private static final String[] labels

		= new String[] {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("")
			};

	/** Reverses the XOR masking applied to the string constants. */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			final int key;

			switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 96;
					break;
			}

			chars[i] = (char)(chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	RowEditorTable(final SettingsPanel4 host, final DefaultTableModel model, final int scrollbarPolicy) {
		super(model, scrollbarPolicy, labels[0]);
		owner = host;
		getTable().addMouseListener(new MouseAdapterHandler(this, host));
		GraphicsUtil.styleTable(getTable());
	}

	@Override
	protected Action createEditAction() {
		return new EditAction(this);
	}

	@Override
	protected Action createPrimaryAction() {
		return new RemoveAction(this);
	}

	private JDialog buildEditDialog(final Window owner, final String title, final String message, final String row, final String col, final String help) {
		// When BuildFlags.enabled is non-zero, the text field is always read-only and the type
		// comes only from col.
		final int toggle = BuildFlags.enabled;

		final JTextField localField
			= new JTextField(row != null ? row : "", 30);

		if(toggle != 0)
			localField.setEditable(false);
		else
			if(row != null && localField.getText().equals("")) localField.setEditable(false);

		Integer[] availableTypes = this.owner.toIntegers(
			new int[] { 0, 1, 2, 3, 4, 5 }
			);

		String selectedValue;

		if(toggle == 0)
			selectedValue = col != null ? col : this.owner.settings.get(ConstantTable.DEFAULT_TYPE, String.valueOf(3));
		else
			selectedValue = col;

		final JComboBox localComboBox = ComponentFactory.createComboBox(
			availableTypes, Integer.valueOf(selectedValue), null
			);

		final ButtonLayout bl = new ButtonLayout(labels[7], labels[10]);
		final CellConstraint cc = new CellConstraint();

		final ButtonBarBase buttonBar
			= GraphicsUtil.createBuilder(ComponentFactory.createPanel(false), bl, help);

		// Labels sit in column 1 and controls in column 3, on rows 1 and 3.
		buttonBar.add(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(labels[9]), cc.at(1, 1));
		buttonBar.add(localField, cc.at(3, 1));
		buttonBar.add(LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(labels[4]), (CellConstraint)cc.at(1, 3).clone(), localComboBox, cc.at(3, 3, labels[8]));

		EntryEditTask deferredActionHelper

			= new EntryEditTask(
				this,
				row != null ? labels[5] : labels[2],
		 		true,
		 		row, localField, localComboBox
				);

		Object[][] buttonPairs

			= new Object[][] {
				new Object[] { labels[3], deferredActionHelper }
			};

		String defaultTitle = row;

		if(toggle == 0)
			defaultTitle
				 = defaultTitle != null ? labels[6] : labels[1];

		JDialog resultDialog

			= DialogFactory
				.createDialog(
				   owner,
				   defaultTitle,
				   title,
				   message,
		           295,
				   buttonBar.getPanel(),
				   buttonPairs,
				   help
		        );

		return resultDialog;
	}

	private boolean isValid(final String input) {
		// matches() requires the whole input to fit the pattern, not just a part of it.
		final Matcher matcher = SettingsPanel4.getPattern(owner).matcher(input);
		return matcher.matches();
	}

	/**
	 * Static entry point that forwards to the private builder on the given table.
	 */
	static JDialog showEditDialog(final RowEditorTable container, final Window parent, final String title, final String message, final String initialValue, final String type, final String help) {
		return container.buildEditDialog(parent, title, message, initialValue, type, help);
	}

	static boolean checkValid(final RowEditorTable container, final String candidate) {
		return container.isValid(candidate);
	}
}
