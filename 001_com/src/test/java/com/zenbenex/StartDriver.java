package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs the program in a process of its own for {@link StartTest}: starts it through {@link Scheduler#main}, does
 * the steps named by the arguments and prints what it sees, one "name=value" line each.
 */
public class StartDriver {

	/** The preview's text when it was last read or set. */
	private static String seen = "";

	/** The file that the preview's export was last given. */
	private static File exported;

	public static void main(String[] args) throws Exception {
		Scheduler.main(new String[0]);
		JFrame frame = waitFor(StartDriver::mainFrame);
		MainFrame panel = (MainFrame) frame.getContentPane();
		Controller controller = MainFrame.controllerOf(panel);
		CheckPage[] checkPage = new CheckPage[1];
		for (String step : args) {
			if (step.equals("show")) {
				onEdt(() -> {
					JTree tree = MainFrame.modelOf(panel).getTree();
					print("rows", tree.getRowCount());
					print("page", tree.getPathForRow(0).getLastPathComponent().getClass().getSimpleName());
					Window preview = MainFrame.controllerOf(panel);
					print("preview", preview.isShowing() && preview.getX() > frame.getX() + frame.getWidth() - 1
							&& preview.getWidth() == 600);
					return null;
				});
			} else if (step.equals("select")) {
				onEdt(() -> {
					MainFrame.modelOf(panel).getTree().setSelectionRow(0);
					return null;
				});
				AbstractEditorPanel page = waitFor(() -> shownPage(frame));
				print("shown", page.getClass().getSimpleName());
				// the window grew to hold the page: the preview is still beside it
				print("beside", onEdt(() -> controller.getX() >= frame.getX() + frame.getWidth()));
			} else if (step.equals("tour")) {
				// the developer keys (ShortcutKeyListener, on the main window): Ctrl+F12 tours the pages, selecting each
				// node in turn, and puts the selection back
				JTree tree = onEdt(() -> MainFrame.modelOf(panel).getTree());
				// the tour stops if its window is deactivated: it starts once the preview beside it has opened
				waitFor(() -> controller.isShowing() ? controller : null);
				int[] selections = new int[1];
				onEdt(() -> {
					tree.addTreeSelectionListener(e -> selections[0]++);
					tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
							InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED));
					return null;
				});
				print("toured", waitFor(() -> selections[0] >= 24 && tree.getLeadSelectionRow() == 0
						? selections[0] + " " + tree.getLeadSelectionRow() : null));
			} else if (step.equals("popup")) {
				// a right click on the shown page's text field opens its edit menu (TextEditActions, joined at the start)
				print("popup", onEdt(() -> {
					JTextComponent field = find(frame.getContentPane(), JTextComponent.class);
					field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1,
							true, MouseEvent.BUTTON3));
					return ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponentCount();
				}));
			} else if (step.startsWith("browse=")) {
				// the shown page's browse button opens the file chooser with history; the file chosen goes in its field
				AbstractEditorPanel page = waitFor(() -> shownPage(frame));
				onEdt(() -> {
					find(page, JButton.class).doClick();
					return null;
				});
				HistoryFileChooser chooser = showing(HistoryFileChooser.class);
				onEdt(() -> {
					chooser.rememberSelection(step.substring(7));
					chooser.getOkButton().doClick();
					return null;
				});
				print("field", waitFor(() -> find(page, JTextComponent.class).getText().isEmpty() ? null : find(page, JTextComponent.class).getText()));
			} else if (step.startsWith("put=")) {
				App.getInstance().getItemSink().put(ConstantTable.SHOW_STACK_TRACE, step.substring(4));
			} else if (step.equals("get")) {
				print("value", App.getInstance().getItemSink().get(ConstantTable.SHOW_STACK_TRACE, null));
			} else if (step.startsWith("source=")) {
				seen = step.substring(7);
				onEdt(() -> {
					Controller.getTextComponent(controller).setText(seen);
					return null;
				});
			} else if (step.equals("preview")) {
				// the preview is formatted on a thread of its own: wait for its text to change, or 5 s
				for (int i = 0; i < 50 && seen.equals(onEdt(() -> Controller.getTextComponent(controller).getText())); i++) {
					Thread.sleep(100);
				}
				seen = onEdt(() -> Controller.getTextComponent(controller).getText());
				print("preview", seen.replace('\n', '|'));
			} else if (step.startsWith("page=")) {
				// the pages with check boxes are named by hidden class names: one is made here, followed as
				// ExportPanel.createPanel follows its pages, and shown as ExportPanel shows the selected one
				onEdt(() -> {
					checkPage[0] = new CheckPage(panel, step.endsWith("keyed"));
					checkPage[0].followCheckBoxes(checkPage[0]);
					MainFrame.modelOf(panel).showPanel(checkPage[0]);
					MainFrame.modelOf(panel).updateView();
					return null;
				});
			} else if (step.equals("click")) {
				onEdt(() -> {
					checkPage[0].box.doClick();
					return null;
				});
			} else if (step.startsWith("slide=")) {
				onEdt(() -> {
					find(controller, JSlider.class).setValue(Integer.parseInt(step.substring(6)));
					print("label", Controller.getValueLabel(controller).getText());
					return null;
				});
			} else if (step.equals("cleared")) {
				waitFor(() -> Controller.getValueLabel(controller).getText().isEmpty() ? "" : null);
				print("label", Controller.getValueLabel(controller).getText());
			} else if (step.equals("caret")) {
				String status = waitFor(() -> {
					String text = Controller.getStatusField(controller).getText();
					return text.isEmpty() ? null : text;
				});
				print("status", status);
				print("caret", onEdt(() -> Controller.getTextComponent(controller).getCaretPosition()));
			} else if (step.startsWith("export=")) {
				// the preview's export asks for the file in the program's file chooser and writes the settings into it
				export(controller, step.substring(7));
				print("save", waitFor(() -> Controller.getSaveButton(controller).isEnabled() ? true : null));
				print("file", read(exported));
			} else if (step.startsWith("refused=")) {
				// an export that can't be written shows its error
				export(controller, step.substring(8));
				ErrorDialogs error = showing(ErrorDialogs.class);
				onEdt(() -> {
					error.dispose();
					return null;
				});
				print("save", onEdt(Controller.getSaveButton(controller)::isEnabled));
			} else if (step.equals("save")) {
				onEdt(() -> {
					Controller.getSaveButton(controller).doClick();
					return null;
				});
				print("file", read(exported));
			} else if (step.equals("ctrl-w")) {
				// the preview's close, on its key
				print("save", onEdt(() -> {
					JTextComponent text = Controller.getTextComponent(controller);
					text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK,
							KeyEvent.VK_W, KeyEvent.CHAR_UNDEFINED));
					return Controller.getSaveButton(controller).isEnabled();
				}));
			} else if (step.startsWith("press=")) {
				// the preview's button that runs the listener of that class (StatusAction: reset, ProgressAction)
				Class<?> listener = Class.forName(StartDriver.class.getPackageName() + "." + step.substring(6));
				onEdt(() -> {
					button(controller, listener).doClick();
					return null;
				});
			} else if (step.equals("cancel")) {
				// the format with progress, its dialog closed while the settings are held (as a long source keeps it
				// formatting): the worker ends, and the preview keeps its text
				Thread worker;
				synchronized (App.getInstance().getItemSink()) {
					onEdt(() -> {
						button(controller, ProgressAction.class).doClick();
						return null;
					});
					worker = waitFor(() -> Thread.getAllStackTraces().entrySet().stream()
							.filter(e -> e.getKey().getState() == Thread.State.BLOCKED
									&& Arrays.stream(e.getValue()).anyMatch(at -> at.getClassName().equals(ProgressAction.class.getName())))
							.map(Map.Entry::getKey).findFirst().orElse(null));
					Window progress = waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
							&& ((JDialog) w).getContentPane() instanceof ContentPanel).findFirst().orElse(null));
					onEdt(() -> {
						progress.dispatchEvent(new WindowEvent(progress, WindowEvent.WINDOW_CLOSING));
						return null;
					});
					onEdt(() -> null);
				}
				worker.join();
				onEdt(() -> null);
				print("cancelled", onEdt(() -> Controller.getTextComponent(controller).getText()).replace('\n', '|'));
			} else if (step.equals("close")) {
				SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
				Thread.sleep(20000);
				print("ended", false);
				System.exit(3);
			}
		}
		System.exit(0);
	}

	private static JFrame mainFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing() && frame instanceof JFrame && ((JFrame) frame).getContentPane() instanceof MainFrame) {
				return (JFrame) frame;
			}
		}
		return null;
	}

	/** The settings page that shows in the window, with a size, or null. */
	private static AbstractEditorPanel shownPage(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractEditorPanel && child.isShowing() && child.getWidth() > 0) {
				return (AbstractEditorPanel) child;
			}
			if (child instanceof Container) {
				AbstractEditorPanel page = shownPage((Container) child);
				if (page != null) {
					return page;
				}
			}
		}
		return null;
	}

	/** Clicks the preview's export button and chooses the file in its file chooser. */
	private static void export(Controller controller, String path) throws Exception {
		exported = new File(path);
		SwingUtilities.invokeLater(() -> button(controller, ExportDialog.class).doClick());
		SelectionFileChooser chooser = waitFor(() -> Arrays.stream(Window.getWindows())
				.map(window -> find(window, SelectionFileChooser.class)).filter(found -> found != null).findFirst().orElse(null));
		onEdt(() -> {
			chooser.setSelectedFile(exported);
			chooser.approveSelection();
			return null;
		});
	}

	/** The button of the container that runs a listener of the type. */
	private static JButton button(Container container, Class<?> listener) {
		for (Component child : container.getComponents()) {
			JButton found = child instanceof JButton && Arrays.stream(((JButton) child).getActionListeners()).anyMatch(listener::isInstance)
					? (JButton) child : child instanceof Container ? button((Container) child, listener) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The values of the properties file. */
	private static Object read(File file) throws Exception {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		}
		return properties.values();
	}

	private static <T extends Component> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			T found = type.isInstance(child) && child.isShowing() ? type.cast(child)
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A settings page with one check box, which it puts into the settings; made with a settings key or not. */
	private static final class CheckPage extends AbstractEditorPanel {

		final JCheckBox box;

		CheckPage(MainFrame owner, boolean keyed) {
			super(owner);
			box = keyed ? ComponentFactory.createCheckBox("", false, ConstantTable.aj.value()) : new JCheckBox();
			add(box);
		}

		@Override
		public String getTitle(boolean editMode) {
			return "";
		}

		@Override
		public void save() {
			owner.getSettings().put(ConstantTable.aj, String.valueOf(box.isSelected()));
		}
	}

	/** Disposes of every window. */
	static void disposeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}

	/** The first showing window of the type, once there is one. */
	static <T extends Window> T showing(Class<T> type) throws Exception {
		return waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			return null;
		});
	}

	/** The value of the probe, run on the event thread, once it is not null. */
	static <T> T waitFor(Callable<T> probe) throws Exception {
		for (int i = 0; i < 200; i++) {
			T value = onEdt(probe);
			if (value != null) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("timed out");
	}

	/** Runs the task on the event thread and hands on its result or its exception. */
	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	private static void print(String name, Object value) {
		System.out.println(name + "=" + value);
		System.out.flush();
	}
}
