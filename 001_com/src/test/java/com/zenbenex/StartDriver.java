package com.zenbenex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Runs the program in a process of its own for {@link StartTest}: starts it through {@link Scheduler#main}, does
 * the steps named by the arguments and prints what it sees, one "name=value" line each.
 */
public class StartDriver {

	public static void main(String[] args) throws Exception {
		Scheduler.main(new String[0]);
		JFrame frame = waitFor(StartDriver::mainFrame);
		MainFrame panel = (MainFrame) frame.getContentPane();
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
			} else if (step.startsWith("put=")) {
				App.getInstance().getItemSink().put(ConstantTable.SHOW_STACK_TRACE, step.substring(4));
			} else if (step.equals("get")) {
				print("value", App.getInstance().getItemSink().get(ConstantTable.SHOW_STACK_TRACE, null));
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
