package com.zenbenex;

import javax.swing.DefaultButtonModel;

/**
 * Força o botão a parecer armado, pressionado e selecionado enquanto a opção estiver ativa.
 *
 */
class ForcedButtonModel extends DefaultButtonModel {
	private boolean forced;

	@Override
	public boolean isArmed() {
		return forced || super.isArmed();
	}

	@Override
	public boolean isPressed() {
		return forced || super.isPressed();
	}

	@Override
	public boolean isSelected() {
		return forced || super.isSelected();
	}

	public void setForced(boolean forced) {
		this.forced = forced;
	}
}
