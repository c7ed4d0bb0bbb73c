package com.zenbenex;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * The look of the check box that a table's check box renderer shows for a cell without a value: placed like the
 * renderer's own box and drawn disabled, neither on nor off.
 */
class CheckBoxRendererUI extends BasicCheckBoxUI {
	private final JCheckBox owner;

	/**
	 * @param owner the renderer's own check box
	 */
	CheckBoxRendererUI(JCheckBox owner) {
		this.owner = owner;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		AbstractButton box = (AbstractButton) c;
		box.setHorizontalAlignment(owner.getHorizontalAlignment());
		box.setBorder(owner.getBorder());
		box.setEnabled(false);
	}
}
