package com.zenbenex;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer with configurable selection colors.
 */
public class SelectionCellRenderer extends DefaultTableCellRenderer {
	private boolean highlightSelection;
	private final Border emptyBorder = loadEmptyBorder();

	/** UI defaults key of the border whose insets the empty cell border copies. */
	private static final String borderKey;
	static {
		final char[] lcArray = "".toCharArray();
		final int lcLen = lcArray.length;

		for (int i = 0; i < lcLen; i++) {
			final char c = lcArray[i];
			final int xi = i % 5;
			final int x;

			switch (xi) {
				case 0: x = 0x1F; break;
				case 1: x = 0x01; break;
				case 2: x = 0x50; break;
				case 3: x = 0x36; break;
				default: x = 0x52; break;
			}

			lcArray[i] = (char) (c ^ x);
		}
		borderKey = new String(lcArray).intern();
	}

	/**
	 * Constructs a <code>SelectionCellRenderer</code> with selection highlighting enabled.
	 *
	 * @see #SelectionCellRenderer(boolean)
	 */
	public SelectionCellRenderer() {
		this(true);
	}

	/**
	 * Constructs a <code>SelectionCellRenderer</code>.
	 *
	 * @param highlightSelection whether the selection colors of the table are only used while
	 *   the table has the focus.
	 */
	public SelectionCellRenderer(boolean highlightSelection) {
		this.highlightSelection = highlightSelection;
	}

	/** {@inheritDoc} */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		final JComponent tableCellRendererComponent = (JComponent)super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column
		);
		tableCellRendererComponent.setEnabled(table.isEnabled());
		ComponentFactory.prepare(tableCellRendererComponent);

		if (!table.getColumnModel().getColumnSelectionAllowed()) {
			tableCellRendererComponent.setBorder(emptyBorder);
		}

		if (table.isEnabled()) {
			tableCellRendererComponent.setOpaque(isSelected);
			if (isSelected) {
				final boolean useForeground;

				if (highlightSelection) {
					useForeground = FocusUtils.hasFocusWithin(table);
				} else {
					useForeground = true;
				}

				tableCellRendererComponent.setForeground(useForeground ?
					table.getSelectionForeground() :
					ColorPalette.foreground
				);
				tableCellRendererComponent.setBackground(useForeground ?
					table.getSelectionBackground() :
					ColorPalette.altBackground
				);
			} else {
				tableCellRendererComponent.setForeground(table.getForeground());

				if (EnvironmentChecks.isOctaryFlag()) {
					table.setBackground(ColorPalette.panelBackground);
				}
			}
		} else {
			tableCellRendererComponent.setOpaque(false);
			tableCellRendererComponent.setForeground(table.getForeground());

			if (EnvironmentChecks.isOctaryFlag()) {
				table.setBackground(ColorPalette.panelBackground);
			}
		}

		return tableCellRendererComponent;
	}

	/**
	 * Gets whether the selection colors of the table are only used while the table has the focus.
	 * 
	 * @return whether the selection colors depend on the focus of the containing table.
	 */
	public boolean getHighlightSelection() {
		return highlightSelection;
	}

	/**
	 * Sets whether the selection colors of the table are only used while the table has the focus.
	 * 
	 * @param highlightSelection whether the selection colors depend on the focus of the
	 *   containing table.
	 */
	public void setHighlightSelection(boolean highlightSelection) {
		this.highlightSelection = highlightSelection;
	}

	private Border loadEmptyBorder() {
		final Border border = (Border)UIManager.get(borderKey);

		if (null != border) {
			final Insets insets = border.getBorderInsets(this);

			return BorderFactory.createEmptyBorder(
				insets.top,
				insets.left,
				insets.bottom,
				insets.right
			);
		} else {
			return BorderFactory.createEmptyBorder(1, 1, 1, 1);
		}
	}
}
