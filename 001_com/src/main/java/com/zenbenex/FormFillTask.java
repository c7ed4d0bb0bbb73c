/*
 * Background task that copies settings from the preferences dialog into its last child panel,
 * choosing what to copy by the selected index of the combo box returned by findPanel. Indices 1
 * and 2 copy a field's text into an EditorPanel's editor; 6 and 7 copy the source's pattern fields
 * into a PatternSettingsPanel; any other index does nothing.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComboBox;

class FormFillTask extends BackgroundWindowAction {
		final PreferencesDialog owner;

		FormFillTask(final PreferencesDialog owner) {
			this.owner = owner;
		}

		@Override
		protected Object doInBackground(final Window frame) throws Exception {
			final int flag = BuildFlags.flag;
			boolean copyPatterns = false;
			Component component = PreferencesDialog.findPanel(owner);
			if (flag == 0) {
				switch (((JComboBox) component).getSelectedIndex()) {
				case 1:
				case 2:
					// For these indices the last child must be an EditorPanel, or the cast below
					// fails.
					component = owner.getComponent(owner
							.getComponentCount() - 1);
					break;
				case 6:
				case 7:
					copyPatterns = true;
					break;
				default:
					return null;
				}
			}
			if (!copyPatterns) {
				EditorPanel.getEditor((EditorPanel) component)
						.setText(
								PreferencesDialog.getField(owner)
										.getText());
				if (flag == 0) {
					return null;
				}
			}
			final PatternSettingsPanel p = (PatternSettingsPanel) owner
					.getComponent(owner.getComponentCount() - 1);
			p.firstPattern.setText(PreferencesDialog
					.getSource(owner).firstPattern
					.getText());
			p.secondPattern.setText(PreferencesDialog
					.getSource(owner).secondPattern
					.getText());
			p.thirdPattern.setText(PreferencesDialog
					.getSource(owner).thirdPattern
					.getText());
			p.fourthPattern.setText(PreferencesDialog
					.getSource(owner).fourthPattern
					.getText());

			// extraPattern is copied only when the target panel has one.
			if (flag != 0 || p.extraPattern != null) {
				p.extraPattern.setText(PreferencesDialog
						.getSource(owner).extraPattern
						.getText());
			}
			return null;
		}
	}
