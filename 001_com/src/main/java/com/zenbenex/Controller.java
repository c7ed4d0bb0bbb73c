package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The preview window beside the main settings window: the sample of the page shown, formatted by the program's
 * settings, and formatted again on each change (a page's check box, the slider). {@link PreviewHandler} does the
 * formatting on a thread of its own; a text that does not read stays, with the caret at the error and the error's
 * message in the status line. The slider sets a value of the settings; its value shows beside it until it rests.
 * Its buttons: export (ExportDialog, SaveFileTask) writes the settings into a file chosen, which the save button,
 * enabled once one has been written, writes into again; reset (StatusAction) puts the defaults back; close
 * (CloseAction, also on its key) lets go of the exported file; the last formats the text with progress
 * (ProgressAction).
 */
class Controller extends JDialog {

	/** The title; the key of a page's sample; the settings key that the slider sets. Hidden (blank) strings. */
	private static final String[] strings = { "", "", "" };

	private static final InternedString sliderKey = new InternedString(strings[2]);

	private final JTextArea preview = new JTextArea(30, 60);
	private final JLabel status = new JLabel();
	/** The line that tells, for a while, that the settings were reset (StatusResetTask); hidden until then. */
	private final JLabel statusLabel = new JLabel();
	private final JLabel valueLabel = new JLabel();
	private final Setting target = new Setting();
	private final PreviewHandler worker = new PreviewHandler(this);
	private AbstractEditorPanel page;

	private final ItemSink settings;
	private final JButton saveButton = new JButton();
	private final CloseAction close;
	/** The file that the export writes, and its name; cleared when the writing fails. */
	private File pendingFile;
	private String pendingName;

	private Controller(Window owner, ItemSink settings) {
		super(owner, LocaleBundles.getBundle(ExportPanel.bundleName).getString(strings[0]));
		this.settings = settings;
		saveButton.setEnabled(false);
		ExportDialog export = new ExportDialog(this);
		saveButton.addActionListener(e -> new SaveFileTask(export, pendingFile).runWithProgress(this));
		close = new CloseAction(this);
		getRootPane().registerKeyboardAction(close, KeyStroke.getKeyStroke(KeyEvent.VK_W, getToolkit().getMenuShortcutKeyMask()),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		JButton exportButton = new JButton();
		exportButton.addActionListener(export);
		JButton resetButton = new JButton();
		resetButton.addActionListener(new StatusAction(this));
		JPanel buttons = new JPanel();
		buttons.add(exportButton);
		buttons.add(saveButton);
		buttons.add(resetButton);
		buttons.add(new JButton(close));
		buttons.add(new JButton(new ProgressAction(this)));
		JSlider slider = new JSlider();
		Timer timer = new Timer(1000, new ClearTextListener(this));
		timer.setRepeats(false);
		slider.addChangeListener(new SliderChangeHandler(this, slider, timer));
		JPanel top = new JPanel(new BorderLayout());
		top.add(slider, BorderLayout.CENTER);
		top.add(valueLabel, BorderLayout.EAST);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(preview), BorderLayout.CENTER);
		statusLabel.setVisible(false);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(status, BorderLayout.CENTER);
		bottom.add(statusLabel, BorderLayout.EAST);
		bottom.add(buttons, BorderLayout.WEST);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		pack();
	}

	static Controller create(Window owner, ExportPanel model) {
		return new Controller(owner, App.getInstance().getItemSink());
	}

	/** Writes the settings into the file. */
	void saveFile(File file, ItemSink values) throws IOException {
		values.store(file);
	}

	static ItemSink getSettings(Controller controller) {
		return controller.settings;
	}

	static JButton getSaveButton(Controller controller) {
		return controller.saveButton;
	}

	/** The file that the save button writes into: the close is enabled while there is one. */
	static void setPendingFile(Controller controller, File file) {
		controller.pendingFile = file;
		controller.close.setEnabled(file != null);
	}

	static void setPendingName(Controller controller, String name) {
		controller.pendingName = name;
	}

	/** The document: the file that the export wrote; null when there is none. */
	static File getDocument(Controller controller) {
		return controller.pendingFile;
	}

	/** Closes the document that the export wrote: the save button no longer saves into it (CloseAction). */
	static void closeDocument(Controller controller, File document) {
		controller.saveButton.setEnabled(false);
	}

	/** Puts the values of the snapshot into the settings, and formats the preview by them. */
	void apply(ItemSink snapshot, ItemSink values) {
		values.putAll(snapshot);
		refresh();
	}

	/** The page shown, whose sample the preview holds; null before a page is shown. */
	AbstractEditorPanel getPage() {
		return page;
	}

	/**
	 * Makes the page the one the preview is for, and puts its sample into the preview: the one of the given name, or
	 * the page's own for null. A blank sample leaves the text that the preview holds.
	 */
	void setSelected(String name, AbstractEditorPanel page) {
		this.page = page;
		String sample = LocaleBundles.getBundle(ExportPanel.bundleName).getString(name != null ? name : strings[1]);
		if (sample.length() > 0) {
			preview.setText(sample);
		}
	}

	/** Formats the text that the preview holds again, by the settings as they are now. */
	void refresh() {
		worker.text = preview.getText();
		new InvokeTask(this).runSilently(this);
	}

	static PreviewHandler workerOf(Controller controller) {
		return controller.worker;
	}

	static JTextComponent getTextComponent(Controller controller) {
		return controller.preview;
	}

	static JLabel getStatusField(Controller controller) {
		return controller.status;
	}

	static JLabel getStatusLabel(Controller controller) {
		return controller.statusLabel;
	}

	static JLabel getValueLabel(Controller controller) {
		return controller.valueLabel;
	}

	static Setting getTarget(Controller controller) {
		return controller.target;
	}

	/** The settings value of a position of the slider. */
	static String convertValue(Controller controller, int value) {
		return String.valueOf(value);
	}

	/** Puts the text into the preview's document in place of the one it holds. */
	static void applyText(Controller controller, AbstractDocument doc, String text) {
		try {
			doc.replace(0, doc.getLength(), text, null);
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The value of the program's settings that the slider sets. */
	final class Setting {

		void setValue(String value) {
			App.getInstance().getItemSink().put(sliderKey, value);
		}

		/** Formats the preview's text by the settings, as the refresh does, on the thread it is called on. */
		void update() throws IOException {
			worker.text = preview.getText();
			worker.run();
		}
	}
}
