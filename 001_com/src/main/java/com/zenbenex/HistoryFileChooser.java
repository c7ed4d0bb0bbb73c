package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * A modal dialog that chooses a file: a list of the files chosen before (the newest first, editable), a button that
 * opens a file chooser in the folder of the file shown (HistoryChooserTask), OK (SleepCloseTask: getIndex() is then
 * 1) and Cancel. Made by DialogFactory.createChooser; the tasks of the browse buttons keep its history in a file
 * (loadHistory, saveHistory).
 */
class HistoryFileChooser extends MessageDialog {

	private static final String[] strings = { "", "", "" };

	/** The file chooser's filters, each with the extension that a chosen name gets when it lacks it; or null. */
	Map filterDescriptions;
	/** The filter that the file chooser shows first: the one chosen last. */
	FileFilter activeFilter;

	private final JComboBox files = new JComboBox();
	private String dialogTitle;
	private int flags;

	HistoryFileChooser(Frame owner) {
		super(owner);
	}

	HistoryFileChooser(Dialog owner) {
		super(owner);
	}

	void layOut(String label, String[] history) {
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		for (int i = 0; i < history.length; i++) {
			files.addItem(history[i]);
		}
		files.setEditable(true);
		messageLabel = new JLabel();
		setOkButton(new JButton(new SleepCloseTask(text(0), false)));
		setCancelButton(new JButton(text(1)));
		getCancelButton().addActionListener(e -> dispose());
		JPanel row = new JPanel(new BorderLayout(5, 0));
		row.add(new JLabel(label), BorderLayout.WEST);
		row.add(files, BorderLayout.CENTER);
		row.add(new JButton(new HistoryChooserTask(text(2), false)), BorderLayout.EAST);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(getOkButton());
		buttons.add(getCancelButton());
		JPanel pane = new JPanel(new BorderLayout(0, 10));
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.add(messageLabel, BorderLayout.NORTH);
		pane.add(row, BorderLayout.CENTER);
		pane.add(buttons, BorderLayout.SOUTH);
		setContentPane(pane);
		getRootPane().setDefaultButton(getOkButton());
		pack();
		setLocationRelativeTo(getOwner());
	}

	private static String text(int index) {
		return LocaleBundles.getBundle(DialogFactory.BUNDLE).getString(strings[index]);
	}

	/** The path shown in the list. */
	Object getSelectedItem() {
		return files.getEditor().getItem();
	}

	/** Puts the path first in the list and shows it; a blank path is not kept. */
	void rememberSelection(String path) {
		if (path.trim().length() == 0) {
			return;
		}
		files.removeItem(path);
		files.insertItemAt(path, 0);
		files.setSelectedItem(path);
	}

	/** The paths of the list, the one shown first. */
	String[] getHistory() {
		rememberSelection(String.valueOf(getSelectedItem()));
		String[] history = new String[files.getItemCount()];
		for (int i = 0; i < history.length; i++) {
			history[i] = (String) files.getItemAt(i);
		}
		return history;
	}

	void addFilterEntry(BundledFileFilter filter, String extension, boolean selected) {
		if (filterDescriptions == null) {
			filterDescriptions = new LinkedHashMap();
		}
		filterDescriptions.put(filter, extension);
		if (selected) {
			activeFilter = filter;
		}
	}

	/** @param flags 4: the file chooser chooses folders too */
	void setFlags(int flags) {
		this.flags = flags;
	}

	/** The title of the file chooser. */
	void setDialogTitle(String title) {
		dialogTitle = title;
	}

	/** The file chooser of the browse button: in the folder of the path shown, with that file selected. */
	JFileChooser createChooser() {
		SelectionFileChooser chooser = new SelectionFileChooser(null);
		String path = String.valueOf(getSelectedItem()).trim();
		if (path.length() > 0) {
			chooser.setSelectedFile(new File(path).getAbsoluteFile());
		}
		chooser.setDialogTitle(dialogTitle);
		chooser.setFileView(new CachingFileView(this));
		chooser.setFileSelectionMode((flags & 4) != 0 ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.FILES_ONLY);
		if (filterDescriptions != null) {
			for (Iterator i = filterDescriptions.keySet().iterator(); i.hasNext();) {
				chooser.addChoosableFileFilter((FileFilter) i.next());
			}
		}
		if (activeFilter != null) {
			chooser.setFileFilter(activeFilter);
		}
		return chooser;
	}

	/** The paths kept in the file by {@link #saveHistory}; none when there is no such file or it can't be read. */
	static String[] loadHistory(File file) {
		try {
			return file.exists() ? (String[]) FileIO.load(file) : new String[0];
		} catch (IOException e) {
			return new String[0];
		}
	}

	static void saveHistory(File file, String[] history) {
		try {
			FileIO.store(history, file);
		} catch (IOException e) {
		}
	}
}
