package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The preview window beside the main settings window: the sample of the page shown, formatted by the program's
 * settings, and formatted again on each change (a page's check box, the slider). {@link PreviewHandler} does the
 * formatting on a thread of its own; a text that does not read stays, with the caret at the error and the error's
 * message in the status line. The slider sets a value of the settings; its value shows beside it until it rests.
 */
class Controller extends JDialog {

	/** The title; the key of a page's sample; the settings key that the slider sets. Hidden (blank) strings. */
	private static final String[] strings = { "", "", "" };

	private static final InternedString sliderKey = new InternedString(strings[2]);

	private final JTextArea preview = new JTextArea(30, 60);
	private final JLabel status = new JLabel();
	private final JLabel valueLabel = new JLabel();
	private final Setting target = new Setting();
	private final PreviewHandler worker = new PreviewHandler(this);
	private AbstractEditorPanel page;

	private Controller(Window owner) {
		super(owner, LocaleBundles.getBundle(ExportPanel.bundleName).getString(strings[0]));
		JSlider slider = new JSlider();
		Timer timer = new Timer(1000, new ClearTextListener(this));
		timer.setRepeats(false);
		slider.addChangeListener(new SliderChangeHandler(this, slider, timer));
		JPanel top = new JPanel(new BorderLayout());
		top.add(slider, BorderLayout.CENTER);
		top.add(valueLabel, BorderLayout.EAST);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(preview), BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
		pack();
	}

	static Controller create(Window owner, ExportPanel model) {
		return new Controller(owner);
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
	static final class Setting {

		void setValue(String value) {
			App.getInstance().getItemSink().put(sliderKey, value);
		}
	}
}
