package com.zenbenex;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FileChooserUI;

/**
 * A <code>JFileChooser</code> that uses its own UI delegate and registers
 * the delegate's button as the default button of the enclosing frame or
 * dialog.
 */

public class DefaultButtonFileChooser extends JFileChooser {

	/**
	 * Construct a <code>DefaultButtonFileChooser</code> with the current
	 * directory pointing to <code>file</code>.
	 * 
	 * @param file
	 *            the <code>File</code> to use for the current folder
	 */
	public DefaultButtonFileChooser(File file) {
		super(file);

	}

	/**
	 * Overridden to assign the default button of the enclosing window.
	 */
	public void addNotify() {
		boolean flag = Config.flag;
		try {
			final FileChooserDialog fileChooserDialog = (FileChooserDialog) getUI();
			// assign the default button for this JFileChooser
			final Window window = SwingUtilities.getWindowAncestor(this);
			boolean matches = window instanceof JFrame;
			if (!flag) {
				if (matches) {
					((JFrame) window).getRootPane().setDefaultButton(fileChooserDialog.getDefaultButton());
					if (!flag)
						return;
				}
				matches = window instanceof JDialog;
			}

			if (matches) {
				((JDialog) window).getRootPane().setDefaultButton(fileChooserDialog.getDefaultButton());
			}

		} finally {
			super.addNotify();
		}
	}

	/**
	 * Overridden to switch in our custom UI delegate if needed.
	 */
	public void setUI(ComponentUI ui) {

		boolean flag = Config.flag;
		boolean accepted = ui instanceof FileChooserDialog;
		if (!flag && accepted) {
			accepted = ui instanceof FileChooserUI;
		}
		if (accepted) {
			super.setUI(ui);
			return;
		}

		setUI(new FileChooserDialog(this));
		if (!flag)
			return;
		super.setUI(ui);

	}

}
