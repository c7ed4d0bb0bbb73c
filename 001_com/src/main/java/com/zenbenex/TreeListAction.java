package com.zenbenex;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JTree;

import app.core.DefaultTextProvider;

/**
 * The popup action of the messages view that exports its list of messages: it asks for a file and writes each
 * message to it on a line, after its position ("file:line:column: ") if it has one.
 */
class TreeListAction extends AbstractAction {
	protected JTree tree;
	protected final List items;

	TreeListAction(JTree tree, List items, boolean enabled) {
		this.tree = tree;
		this.items = items;
		setEnabled(enabled);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(tree) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try (PrintWriter writer = new PrintWriter(chooser.getSelectedFile())) {
			for (Iterator i = items.iterator(); i.hasNext();) {
				DiagnosticRecord record = (DiagnosticRecord) i.next();
				if (record.getOrigin() != null) {
					writer.print(new DefaultTextProvider().format(record.getOrigin(), record.getLevel(),
							record.getLine()));
				}
				writer.println(record.getMessage());
			}
		} catch (FileNotFoundException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
