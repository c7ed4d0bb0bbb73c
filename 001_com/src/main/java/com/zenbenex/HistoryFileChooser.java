package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser dialog that also offers the files chosen before: its history, kept in a file, one path a line.
 * {@link #getIndex()} is 1 once a file is chosen; the chosen path is then the selected item and heads the history.
 */
class HistoryFileChooser extends JDialog {
	private final JFileChooser chooser = new JFileChooser();
	private final List history;
	private int index;
	private String selection;

	HistoryFileChooser(Window owner, String title, String label, String[] history) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		this.history = new ArrayList(Arrays.asList(history));
		JComboBox recent = new JComboBox(history);
		recent.setSelectedIndex(-1);
		recent.addActionListener(e -> rememberSelection((String) recent.getSelectedItem()));
		chooser.addActionListener(e -> {
			if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
				index = 1;
				selection = chooser.getSelectedFile().getPath();
			}
			setVisible(false);
		});
		JPanel recentBar = new JPanel(new BorderLayout(5, 0));
		recentBar.add(new JLabel(label), BorderLayout.WEST);
		recentBar.add(recent, BorderLayout.CENTER);
		getContentPane().add(recentBar, BorderLayout.NORTH);
		getContentPane().add(chooser, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(owner);
	}

	/** The history kept in the file; none when there is no such file. */
	static String[] loadHistory(File file) {
		try {
			return file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).toArray(new String[0])
					: new String[0];
		} catch (IOException e) {
			return new String[0];
		}
	}

	/** Keeps the history in the file; where the file cannot be written, the history is not kept. */
	static void saveHistory(File file, String[] history) {
		try {
			Files.write(file.toPath(), Arrays.asList(history), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// not kept
		}
	}

	/** The history, the chosen path first. */
	String[] getHistory() {
		if (selection != null) {
			history.remove(selection);
			history.add(0, selection);
		}
		return (String[]) history.toArray(new String[history.size()]);
	}

	/** Shows the path as the one chosen. */
	void rememberSelection(String path) {
		if (path != null && path.length() > 0) {
			chooser.setSelectedFile(new File(path));
		}
	}

	void setButtonText(String text) {
		chooser.setApproveButtonText(text);
	}

	/** The kind of the chooser (JFileChooser's OPEN_DIALOG or SAVE_DIALOG). */
	void setFlags(int flags) {
		chooser.setDialogType(flags);
	}

	void addFilterEntry(FileFilter filter, String name, boolean selected) {
		chooser.addChoosableFileFilter(filter);
		if (selected) {
			chooser.setFileFilter(filter);
		}
	}

	int getIndex() {
		return index;
	}

	Object getSelectedItem() {
		return selection;
	}
}
