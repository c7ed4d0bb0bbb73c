/*
 * Drives the program's dialogs and window helpers on real, showing Swing frames and checks each
 * one by what a user would see or click. Each test builds its frame through show and reads state
 * through onEdt, so every check runs on the event dispatch thread. Robot clicks and drags feed
 * real mouse input. Where an outcome arrives later, waitFor polls every 20 ms for up to ten
 * seconds. StartDriver.disposeWindows runs after each test.
 */
package com.zenbenex;

import static com.zenbenex.StartDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import app.core.Identifier;
import app.core.Tracer;

/**
 * The dialogs and window helpers on real Swing windows: the help browser, the progress dialog and the work it
 * shows, the timed call, the glass pane and window shield, window dragging, and the close and save tasks.
 */
class DialogsTest {

	/**
	 * This runs after every test because windowOf and the owned-window scans search all windows in
	 * the JVM, so a window left by one test could be matched by the next.
	 */
	@AfterEach
	void closeWindows() throws Exception {
		StartDriver.disposeWindows();
	}

	/**
	 * The test installs a help set and registers the button with Telemetry, then fires the action
	 * bound to F1. It expects an IllegalArgumentException thrown from inside HelpBrowser, and the
	 * frame must still be at x 580.
	 */
	@Test
	void helpKeyOpensTheHelpBrowserWhichStopsAtItsHiddenLayoutPositions() throws Exception {
		// as the main window does with the plug-in's help set
		Telemetry.init(getClass().getClassLoader(), Collections.singletonMap("", "com/zenbenex/help/help.hs"));
		Telemetry.setName("start");
		JButton helpButton = new JButton();
		JFrame frame = show(new JFrame(), helpButton, 580, 500);
		Telemetry.trackComponent(helpButton);
		// The action is looked up the way Swing does on a key press: the WHEN_IN_FOCUSED_WINDOW
		// input map gives the action key for F1 with no modifiers, and the action map gives the
		// action for that key.
		Action helpKey = helpButton.getActionMap().get(
				helpButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0)));
		// the browser lays out its parts by hidden (blank) BorderLayout positions, which the layout refuses
		Exception failure = assertThrows(IllegalArgumentException.class, () -> onEdt(() -> {
			// Calling actionPerformed directly inside onEdt lets the exception reach assertThrows
			// instead of ending in the event thread's own handler.
			helpKey.actionPerformed(new ActionEvent(helpButton, ActionEvent.ACTION_PERFORMED, null));
			return null;
		}));
		// This ties the failure to the help browser's code rather than to the set-up steps above.
		assertTrue(Arrays.stream(failure.getStackTrace()).anyMatch(at -> at.getClassName().equals(HelpBrowser.class.getName())));
		assertEquals(580, frame.getX());
		Telemetry.reset();
	}

	@Test
	void progressDialogShowsMessagesAndProgressUntilItIsHidden() throws Exception {
		JFrame frame = show(new JFrame(), new JButton(), 100, 300);
		ProgressDialog progress = new ProgressDialog(frame);
		// The first message is queued with invokeLater rather than run through onEdt, since it
		// brings up the modal dialog and onEdt would wait until that dialog closed.
		SwingUtilities.invokeLater(() -> progress.appendMessage("reading", JOptionPane.ERROR_MESSAGE));
		waitFor(() -> onEdt(progress::isShowing));
		JTextArea messages = ContentPanel.getTextArea(progress.getPanel());
		// the work's own thread does not wait for the modal dialog to close
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> progress.setProgress(30));
		onEdt(() -> {
			progress.setProgress(40);
			progress.appendLine("writing");
			return null;
		});
		// the dialog's own first message is hidden (blank)
		waitFor(() -> onEdt(messages::getText).equals("reading\n\nwriting\n"));
		assertEquals(40, (int) onEdt(progress::getProgress));
		// The ERROR_MESSAGE type passed to appendMessage makes the message area's text red.
		assertEquals(Color.RED, messages.getForeground());
		onEdt(() -> {
			progress.hide(0);
			return null;
		});
		assertFalse(onEdt(progress::isShowing));
		assertTrue(onEdt(progress::isComplete));
	}

	/**
	 * The test makes three runs under runWithProgress: one that finishes, one cancelled by closing
	 * its dialog, and one whose work throws.
	 */
	@Test
	void workWithProgressShowsTheProgressDialogUntilItEndsAndClosingTheDialogCancelsIt() throws Exception {
		JFrame frame = show(new JFrame(), new JButton(), 100, 300);
		List<Object> results = Collections.synchronizedList(new ArrayList<>());
		AtomicBoolean interrupted = new AtomicBoolean();
		CountDownLatch release = new CountDownLatch(1);
		// The run starts through invokeLater so the test thread stays free to find the dialog
		// while the work waits on the latch.
		SwingUtilities.invokeLater(() -> waiting(release, results, interrupted).runWithProgress(frame));
		Window dialog = windowOf(ContentPanel.class);
		// Releasing the latch lets doInBackground return "done". The dialog must then close and
		// onResult must record the result.
		release.countDown();
		waitFor(() -> !dialog.isShowing() && results.equals(List.of("done")));

		SwingUtilities.invokeLater(() -> waiting(new CountDownLatch(1), results, interrupted).runWithProgress(frame));
		Window second = windowOf(ContentPanel.class);
		onEdt(() -> {
			// The closing event is sent the way the title bar's close box would send it. The work
			// thread must then be interrupted, which shows up as an InterruptedException from
			// await.
			second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		waitFor(interrupted::get);
		// Two empty round trips on the event thread let any result delivery queued after the
		// interrupt run first. The list still holding only "done" shows that the cancelled run's
		// result never reached onResult.
		onEdt(() -> null);
		onEdt(() -> null);
		assertEquals(List.of("done"), results);

		// work that fails shows its error over its window once the progress dialog has closed
		SwingUtilities.invokeLater(() -> new BackgroundWindowAction() {

			@Override
			protected Object doInBackground(Window window) throws IOException {
				throw new IOException();
			}
		}.runWithProgress(frame));
		// The error dialog is searched for among all windows as a showing ErrorDialogs owned by
		// the frame.
		waitFor(() -> onEdt(() -> Arrays.stream(Window.getWindows())
				.anyMatch(w -> w instanceof ErrorDialogs && w.isShowing() && w.getOwner() == frame)));
	}

	/** Work that waits for the latch and hands on "done", or "cancelled" where its thread is interrupted. */
	private static BackgroundWindowAction waiting(CountDownLatch release, List<Object> results, AtomicBoolean interrupted) {
		return new BackgroundWindowAction() {

			@Override
			protected Object doInBackground(Window window) {
				try {
					// The wait ends only on countDown or an interrupt, so a latch that is never
					// released keeps the run going until it is cancelled.
					release.await();
					return "done";
				} catch (InterruptedException e) {
					interrupted.set(true);
					return "cancelled";
				}
			}

			@Override
			protected void onResult(Object result, Window window) {
				results.add(result);
			}
		};
	}

	/**
	 * Three cases are checked: the value comes back as is, the very exception instance thrown is
	 * rethrown, and a 2000 ms sleep under a 100 ms limit gives a TimeoutException.
	 */
	@Test
	void timedCallReturnsItsResultOrWhatItThrewOrTimesOut() throws Exception {
		assertEquals("done", new TimedCall(() -> "done", 5000).get());
		IOException failure = new IOException();
		assertSame(failure, assertThrows(IOException.class, () -> new TimedCall(() -> {
			throw failure;
		}, 5000).get()));
		assertThrows(TimeoutException.class, () -> new TimedCall(() -> {
			Thread.sleep(2000);
			return null;
		}, 100).get());
	}

	@Test
	void glassPaneAndWindowShieldTakeTheWindowsClicksWhileTheyAreUp() throws Exception {
		AtomicInteger clicks = new AtomicInteger();
		JButton button = new JButton("button");
		button.addActionListener(e -> clicks.incrementAndGet());
		JFrame frame = show(new JFrame(), button, 100, 300);
		Robot robot = new Robot();
		// With the overlay up, a real click at the button's centre does not reach it and the count
		// stays 0. After hide, the same click counts 1.
		OverlayHost overlay = new OverlayHost(frame);
		onEdt(() -> {
			overlay.show();
			return null;
		});
		click(robot, button);
		assertEquals(0, clicks.get());
		onEdt(() -> {
			overlay.hide();
			return null;
		});
		click(robot, button);
		assertEquals(1, clicks.get());

		WindowShield shield = new WindowShield(true);
		// The holder keeps the frame's current glass pane so that installGlassPane can put it back
		// once the shield is dismissed.
		GlassPaneHolder holder = new GlassPaneHolder(frame, shield, frame.getGlassPane());
		onEdt(() -> {
			frame.setGlassPane(shield);
			shield.show(frame);
			shield.setVisible(true);
			return null;
		});
		click(robot, button);
		assertEquals(1, clicks.get());
		// While the shield is up, the frame's repaint manager is a NullRepaintManager. Once the
		// shield is dismissed and the old pane restored, it no longer is.
		assertTrue(RepaintManager.currentManager(frame) instanceof NullRepaintManager);
		onEdt(() -> {
			shield.dismiss();
			holder.installGlassPane();
			return null;
		});
		click(robot, button);
		assertEquals(2, clicks.get());
		assertFalse(RepaintManager.currentManager(frame) instanceof NullRepaintManager);
	}

	@Test
	void draggingTheComponentMovesItsWindow() throws Exception {
		JButton handle = new JButton();
		JFrame frame = show(new JFrame(), handle, 100, 300);
		// The handler is built on the event thread and is held only by the listeners it attaches.
		onEdt(() -> new WindowDragHandler(frame, handle));
		Point start = onEdt(handle::getLocationOnScreen);
		Robot robot = new Robot();
		robot.mouseMove(start.x + 10, start.y + 10);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Waiting for idle between steps makes sure each press, move and release is handled before
		// the next one.
		robot.waitForIdle();
		robot.mouseMove(start.x + 50, start.y + 40);
		robot.waitForIdle();
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// The drag moves the mouse 40 right and 30 down, so the frame placed at 100,100 by show
		// must end at 140,130.
		waitFor(() -> frame.getX() == 140 && frame.getY() == 130);
	}

	@Test
	void closeTasksCloseTheirWindowAndKeepWhatTheyShould() throws Exception {
		// the cancel button of an option dialog closes the window the options were shown for
		JFrame context = show(new JFrame(), new JButton(), 100, 300);
		// The task runs on the test thread, and the window closes later, so the check below polls.
		new CancelAction(null, "", false, "file", context, "folder").runSilently(null);
		waitFor(() -> !context.isDisplayable());

		ClosablePanel panel = new ClosablePanel();
		JFrame panelWindow = show(new JFrame(), panel, 100, 300);
		onEdt(() -> {
			new DisposeWindowTask(panel).run();
			return null;
		});
		assertFalse(panelWindow.isDisplayable());

		// The dialog is built on the event thread. The listener, called with a null event, must
		// set result to 2, clear the selection and dispose the dialog.
		DialogFrame dialog = onEdt(DialogFrame::new);
		dialog.selection = "chosen";
		onEdt(() -> {
			dialog.setVisible(true);
			new CloseDialogListener(dialog).actionPerformed(null);
			return null;
		});
		assertEquals(2, dialog.result);
		assertNull(dialog.selection);
		assertFalse(dialog.isDisplayable());

		JButton close = new JButton();
		JFrame owner = show(new JFrame(), new JButton(), 100, 300);
		JDialog closed = onEdt(() -> new JDialog(owner));
		// A one-element array lets the action write back a flag that the test can read.
		boolean[] closedFlag = new boolean[1];
		onEdt(() -> {
			closed.add(close);
			closed.setVisible(true);
			// The event's source is the button inside the dialog, which is how the action finds
			// the dialog it must close.
			new CloseDialogAction(new ReportContext(), "", closedFlag).actionPerformed(new ActionEvent(close, 0, null));
			return null;
		});
		assertTrue(closedFlag[0]);
		assertFalse(closed.isDisplayable());
	}

	@Test
	void settingsSaveActionStoresTheSettingsAndClosesItsWindow() throws Exception {
		SettingsDialog settings = new SettingsDialog();
		JTextField name = new JTextField(" name ");
		JRadioButton option = new JRadioButton("", true);
		JFrame window = show(new JFrame(), name, 100, 300);
		// The name field's text is stored trimmed, and the selected radio button is stored as
		// "true". The window closes after the task returns.
		new SettingsSaveAction(settings, name, option).runSilently(window);
		waitFor(() -> !window.isDisplayable());
		// the first value is a hidden (blank) default
		assertArrayEquals(new String[] { "", "name", "true" }, settings.values);
	}

	@Test
	void openDialogTaskTellsOfTheNameInAMessageDialogOverItsWindow() throws Exception {
		JFrame frame = show(new JFrame(), new JButton(), 100, 300);
		onEdt(() -> {
			new OpenDialogTask(new DialogHost(), "A.java").runSilently(frame);
			return null;
		});
		AtomicReference<MessageDialog> dialog = new AtomicReference<>();
		// Each showing MessageDialog owned by the frame is stored, so the last match in
		// getOwnedWindows order is kept.
		waitFor(() -> onEdt(() -> {
			for (Window window : frame.getOwnedWindows()) {
				if (window instanceof MessageDialog && window.isShowing()) {
					dialog.set((MessageDialog) window);
				}
			}
			return dialog.get() != null;
		}));
		// the rest of the message is hidden (blank)
		assertEquals("<html>A.java</html>", onEdt(dialog.get().messageLabel::getText));
		onEdt(() -> {
			dialog.get().getOkButton().doClick();
			return null;
		});
		assertFalse(dialog.get().isDisplayable());
	}

	@Test
	void aDialogsButtonIsEnabledWhileItsFieldHoldsText() throws Exception {
		JFrame owner = show(new JFrame(), new JButton(), 100, 300);
		// The same steps run for both binding types, and each gets its own field and dialog.
		List<BiFunction<JTextField, MessageDialog, ComponentBinding>> bindings = List.of(TextFieldBinding2::new,
				(field, dialog) -> new SearchFieldBinder(null, field, null, dialog));
		for (BiFunction<JTextField, MessageDialog, ComponentBinding> binding : bindings) {
			JTextField field = new JTextField();
			MessageDialog dialog = onEdt(() -> DialogFactory.createContentDialog(owner, "", "", "", -1, field,
					new Object[][] { { "", null } }, null));
			onEdt(() -> {
				// Making the dialog non-modal lets setVisible return, so onEdt does not block.
				dialog.setModal(false);
				dialog.initWindow(binding.apply(field, dialog), true);
				dialog.setVisible(true);
				return null;
			});
			JButton button = dialog.getCancelButton();
			assertFalse(onEdt(button::isEnabled));
			// the binding listens to the field once the dialog has opened
			AbstractDocument document = (AbstractDocument) field.getDocument();
			// The binding starts listening only once the dialog has opened, so the text is not set
			// before its listener is on the document.
			waitFor(() -> bound(document));
			onEdt(() -> {
				field.setText("name");
				return null;
			});
			waitFor(() -> onEdt(button::isEnabled));
			onEdt(() -> {
				// Text made only of a space counts as empty, so the button must be disabled again.
				field.setText(" ");
				return null;
			});
			waitFor(() -> !onEdt(button::isEnabled));
			onEdt(() -> {
				dialog.dispose();
				return null;
			});
			// After dispose, the binding's listener must be gone from the document.
			waitFor(() -> !bound(document));
		}
	}

	/**
	 * This is true while a listener of either binding's type is on the document. It is read on the
	 * event thread, like the document's other users.
	 */
	private static boolean bound(AbstractDocument document) throws Exception {
		return onEdt(() -> Arrays.stream(document.getDocumentListeners())
				.anyMatch(l -> l instanceof TextFieldDocumentListener || l instanceof DocumentChangeListener));
	}

	@Test
	void theMainWindowsNoticeShowsItsMessageForItsTime() throws Exception {
		ExportPanel panel = onEdt(() -> new ExportPanel(null, null, false));
		show(new JFrame(), panel, 100, 300);
		JLabel notice = ExportPanel.getNotice(panel);
		Icon icon = UIManager.getIcon("OptionPane.informationIcon");
		onEdt(() -> {
			// The notice must show at once with the given text and the very icon instance, and
			// then hide on its own within waitFor's ten seconds.
			new ShowMessageTask(panel, "saved", icon, 1).run();
			return null;
		});
		assertTrue(onEdt(notice::isShowing));
		assertEquals("saved", notice.getText());
		assertSame(icon, notice.getIcon());
		waitFor(() -> !onEdt(notice::isVisible));
	}

	@Test
	void delayedResetForgetsTheStateOfTheRunAndClosesItsWindow() throws Exception {
		TaskOwner owner = new TaskOwner();
		Identifier log = Identifier.fromName("run");
		log.addHandler(owner.state);
		// A WARN record logged through the identifier whose handler is owner.state pauses that
		// state. The task must then close the window and clear the pause.
		log.log(Tracer.WARN, "", null);
		assertTrue(owner.state.isPaused());
		JFrame window = show(new JFrame(), new JButton(), 100, 300);
		new DelayedResetTask(owner, "").runSilently(window);
		waitFor(() -> !window.isDisplayable());
		assertFalse(owner.state.isPaused());
	}

	@Test
	void aListButtonsMenuTellsTheEntryChosenToItsListenersOnceItHasClosed() throws Exception {
		ListBackedButton button = new ListBackedButton(List.of("a", "b"));
		show(new JFrame(), button, 100, 300);
		List<Object> told = Collections.synchronizedList(new ArrayList<>());
		button.addItemListener(e -> told.add(e.getItem()));
		choose(button, 1, told);
		// Choosing entry 1 tells the listeners "b". Choosing the same entry again must add
		// nothing, and entry 0 then adds "a".
		waitFor(() -> told.equals(List.of("b")));
		// the checked entry again changes nothing
		choose(button, 1, told);
		// This round trip lets any late event from the repeated choice arrive before the next
		// choice, so a stray "b" would break the final check.
		onEdt(() -> null);
		choose(button, 0, told);
		waitFor(() -> told.equals(List.of("b", "a")));
	}

	/** Opens the button's menu and chooses the entry: nothing is told while the menu closes. */
	private static void choose(ListBackedButton button, int entry, List<Object> told) throws Exception {
		// The whole choice runs in one event-thread task. doClick opens the popup, which is the
		// first element of the selected menu path. Clicking an entry closes the menu, and the
		// listeners are told only after this task ends.
		onEdt(() -> {
			int before = told.size();
			button.doClick();
			JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			((JMenuItem) menu.getComponent(entry)).doClick();
			assertFalse(menu.isVisible());
			assertEquals(before, told.size());
			return null;
		});
	}

	/**
	 * The frame is placed at the given x with y 100 and height 200, and the method returns only
	 * once the frame shows.
	 */
	private JFrame show(JFrame frame, Component content, int x, int width) throws Exception {
		onEdt(() -> {
			frame.add(content);
			frame.setBounds(x, 100, width, 200);
			frame.setVisible(true);
			return null;
		});
		waitFor(frame::isShowing);
		return frame;
	}

	/** The showing window whose content is of the type. */
	private static Window windowOf(Class<?> content) throws Exception {
		AtomicReference<Window> found = new AtomicReference<>();
		waitFor(() -> onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && content.isInstance(((javax.swing.RootPaneContainer) window).getContentPane())) {
					found.set(window);
				}
			}
			return found.get() != null;
		}));
		return found.get();
	}

	/**
	 * The final empty round trip makes the button's action listener run before the caller reads
	 * the click count.
	 */
	private static void click(Robot robot, JButton button) throws Exception {
		Point at = onEdt(button::getLocationOnScreen);
		robot.mouseMove(at.x + button.getWidth() / 2, at.y + button.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		onEdt(() -> null);
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * The condition is checked before the deadline, so one that already holds returns at once.
	 * Otherwise it is checked every 20 ms until ten seconds have passed, and then the test fails
	 * with "timed out".
	 */
	private static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}
}
