/*
 * ToggleListener that reports checked exactly when the panel's check box is selected.
 */
package com.zenbenex;

class SelectedChecker implements ToggleListener {
		SelectedChecker(final OptionsPanel2 panel) {
			this.panel = panel;
		}

		final OptionsPanel2 panel;

		public boolean isChecked() {
			return OptionsPanel2.getCheckBox(panel)
					.isSelected();
		}
	}
