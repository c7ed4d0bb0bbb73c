/*
 * Rebuilds part of an OptionPanel's grid form each time its action fires, switching between two
 * arrangements chosen by the owner's mode check box. The owner's layout is reset first. Components
 * are then removed and re-added at fixed cells through the CellConstraint factory. Finally the
 * owner's info is rebuilt and applied, and the panel is laid out again and repainted.
 */
package com.zenbenex;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import app.core.ButtonBarBase;
import app.core.CellConstraint;

class OptionPanelListener
	implements ActionListener
{
	final ButtonBarBase view;

	final CellConstraint factory;

	/**
	 * Shared with the owner. Slot 0 labels the selector, slot 1 labels the secondary field, and
	 * slot 2 is the label at cell (7, 1). Slots are replaced here, so a later event removes the
	 * current labels.
	 */
	final JLabel[] buttons;

	final OptionPanel owner;
	
	private static final String[] strings;

	OptionPanelListener(OptionPanel owner, ButtonBarBase view, CellConstraint factory, JLabel[] buttons)
	{
		this.owner = owner;
		this.view = view;
		this.factory = factory;
		this.buttons = buttons;
	}

	public void actionPerformed(ActionEvent e)
	{
		int instr_count = BuildFlags.level;
		OptionPanel.prepareLayout(owner, view, factory);
		OptionPanel.applyLayout(owner, view, factory);
		// The old label is removed before an empty one is placed at column 7, row 1, so only one
		// label stays in that cell.
		view.getPanel().remove(buttons[2]);
		buttons[2] = view.addLabel("", factory.cell(7, 1));
		boolean selected = OptionPanel.getModeCheckBox(owner).isSelected();
		if (instr_count == 0)
		{
			// In selected mode, the selector and secondary field are dropped along with their
			// labels, and the four options fill rows 14 to 17. The detail field goes back to row 7
			// and the row index becomes 9.
			if (selected)
			{
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), buttons[0]));
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), OptionPanel.getSelector(owner)));
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), OptionPanel.getDetailField(owner)));
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), buttons[1]));
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), OptionPanel.getSecondaryField(owner)));
				view.add(OptionPanel.getFirstOption(owner), factory.span(4, 14, 4, 1));
				view.add(OptionPanel.getSecondOption(owner), factory.span(4, 15, 4, 1));
				view.add(OptionPanel.getThirdOption(owner), factory.span(4, 16, 4, 1));
				view.add(OptionPanel.getFourthOption(owner), factory.span(4, 17, 4, 1));
				view.add(OptionPanel.getDetailField(owner), factory.spanAligned(4, 7, 3, 1, strings[3]));
				OptionPanel.setRowIndex(owner, 9);
			}
			else
			{
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), OptionPanel.getFirstOption(owner)));
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), OptionPanel.getSecondOption(owner)));
				view.getPanel().remove(OptionPanel.findInContainer(owner, view.getPanel(), OptionPanel.getDetailField(owner)));
				// The other mode restores the labeled selector at row 6 and the labeled secondary
				// field at row 8. The detail field is re-added at row 7, the same cell the
				// selected mode uses.
				buttons[0] = view.addLabeled(strings[2], (CellConstraint) factory
						.cell(2, 6).clone(), OptionPanel.getSelector(owner), factory.spanAligned(4, 6, 3, 1,
						strings[3]));
				view.add(OptionPanel.getDetailField(owner), factory.spanAligned(4, 7, 3, 1, strings[3]));
				buttons[0].putClientProperty(Telemetry.startMarker, strings[1]);
				buttons[1] = view.addLabeled(strings[0], (CellConstraint) factory
						.cell(2, 8).clone(), OptionPanel.getSecondaryField(owner), factory.span(4, 8, 3, 1));
				// Adds 2 pixels of top padding around the label's existing border.
				buttons[1].setBorder(BorderFactory.createCompoundBorder(BorderFactory
						.createEmptyBorder(2, 0, 0, 0), buttons[1].getBorder()));
				buttons[1].putClientProperty(Telemetry.startMarker, strings[4]);
				// The row index follows the selector's current selection instead of a fixed value.
				OptionPanel.setRowIndex(owner, OptionPanel.getSelector(owner).getSelectedIndex());
			}
		}
		ValueSet info = OptionPanel.buildInfo(owner);
		OptionPanel.applyInfo(owner, info);
		// validate recomputes the layout after the removals and additions; without it the changed
		// components would not be placed until a later layout pass.
		view.getPanel().validate();
		view.getPanel().repaint();
		Telemetry.trackContainer((Container) view.getRoot());
	}

	static
	{
		String[] encoded = { "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		// Each entry is XOR-decoded with a five-character key.
		for (int k = 0; k < encoded.length; k++)
		{
			char[] c0 = encoded[k].toCharArray();
			int i = 0;
			while (i < c0.length) {
				char c = c0[i];
				switch (i % 5)
				{
					case 0:
					{
						c ^= 'f';
						break;
					}
					case 1:
					{
						c ^= 'n';
						break;
					}
					case 2:
					{
						c ^= 'A';
						break;
					}
					case 3:
					{
						c ^= 'y';
						break;
					}
					default:
					{
						c ^= ':';
					}
				}
				c0[i] = c;
				i++;
			}
			decoded[k] = new String(c0).intern();
		}
		strings = decoded;
	}
}
