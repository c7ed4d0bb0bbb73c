/*
 * Exercises the editor's Swing pieces in real frames. They are token colouring and undo in an
 * editor kit's pane, grouped undo and redo, the right-click edit menu, word selection by double
 * click and drag, resizing a field by dragging its edge, the regex search dialog and a key-typed
 * listener. Component work goes through onEdt, which takes a lambda and hands back its result.
 * show puts a component in a new frame kept in the frame field, and close disposes that frame and
 * clears any open menu path after each test. type sends KEY_TYPED events straight to the
 * component, so keyboard focus is not needed.
 */
package com.zenbenex;

import static com.zenbenex.StartDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Swing text editing parts, each on a real component in a window. Needs a display: runs under Xvfb in CI. */
class TextEditingTest {
	/**
	 * Holds the frame last assigned, by show or by a test; close disposes this one.
	 */
	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		onEdt(() -> {
			// Clears any popup menu path a test opened, so the next test's getSelectedPath starts
			// from an empty menu selection.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			if (frame != null) {
				frame.dispose();
			}
			return null;
		});
	}

	@Test
	void theKitsEditorTypesColoursTheTokensOfAJavaSourceAndUndoes() throws Exception {
		JEditorPane pane = onEdt(() -> new JEditorPane());
		onEdt(() -> {
			// The kit is built with an empty argument and installed before the pane is shown and
			// typed into.
			pane.setEditorKit(new ConfigurableEditorKit(""));
			show(pane);
			type(pane, "class A {} // x");
			return null;
		});
		StyledDocumentImpl document = (StyledDocumentImpl) pane.getDocument();
		// For "class A {} // x": the keyword at 0 for 5 characters, A at 6, the braces at 8 and 9,
		// and the comment from 11 for 4 characters.
		assertEquals("[123@0+5, 90@6+1, 19@8+1, 20@9+1, 191@11+4]", ranges(StyledDocumentImpl.getTokens(document).iterator()));
		// the view asks for the tokens of a row's part: those that overlap it, from the middle of one on
		assertEquals("[123@0+5, 90@6+1]", ranges(document.tokenIterator(3, 7)));
		BufferedImage image = onEdt(() -> {
			// Paints into an off-screen image of the pane's size, so the colours can be searched
			// pixel by pixel.
			BufferedImage shot = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
			pane.paint(shot.getGraphics());
			return shot;
		});
		assertTrue(drawn(image, WrappedView.colorOf(123)), "a keyword in its colour");
		assertTrue(drawn(image, WrappedView.colorOf(191)), "a comment in its colour");
		// undo and unindent are bound under their hidden names, the same blank name: undo (CommitAction) stays
		onEdt(() -> {
			pane.getActionMap().get("").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, ""));
			return null;
		});
		// One undo removes only the final x typed.
		assertEquals("class A {} // ", pane.getText());
		// unindent reads the indent width under a hidden key, where the kit keeps a flag: it stops there
		assertThrows(ClassCastException.class,
				() -> ActionBinder.primaryAction.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "")));
	}

	@Test
	void typingUndoesAndRedoesByGroups() throws Exception {
		// The area is shown before the manager is built over it.
		JTextArea area = onEdt(() -> show(new JTextArea()));
		TextUndoManager manager = onEdt(() -> new TextUndoManager(area));
		// Both actions come from the manager, and their enabled state follows its edit history.
		Action undo = TextUndoManager.undoActionOf(manager);
		Action redo = TextUndoManager.redoActionOf(manager);
		onEdt(() -> {
			type(area, "abcd");
			// A KEY_PRESSED for backspace, unlike typed characters, goes through the area's key
			// bindings and deletes the d.
			area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b'));
			// Moving the caret to 0 before typing x starts a new group: the first undo below
			// removes only the x.
			area.setCaretPosition(0);
			type(area, "x");
			return null;
		});
		assertEquals("xabc", area.getText());
		assertTrue(undo.isEnabled());
		assertFalse(redo.isEnabled());
		onEdt(() -> {
			undo.actionPerformed(null);
			return null;
		});
		assertEquals("abc", area.getText());
		assertTrue(redo.isEnabled());
		onEdt(() -> {
			undo.actionPerformed(null);
			return null;
		});
		// the typing and the backspace that went on from it were one group
		assertEquals("", area.getText());
		// Nothing is left to undo once both groups are undone.
		assertFalse(undo.isEnabled());
		onEdt(() -> {
			redo.actionPerformed(null);
			return null;
		});
		// Redo restores the whole group, abc, at once.
		assertEquals("abc", area.getText());
		assertTrue(undo.isEnabled());
	}

	@Test
	void undoActionUndoesTheLastEdit() throws Exception {
		JTextField field = onEdt(() -> show(new JTextField()));
		EditorHolder holder = onEdt(() -> new EditorHolder(field));
		// The action starts disabled while there are no edits.
		UndoAction undo = EditorHolder.getUndoAction(holder);
		assertFalse(undo.isEnabled());
		onEdt(() -> {
			type(field, "ab");
			undo.actionPerformed(null);
			return null;
		});
		// One undo removes only the b: here each typed character is its own edit.
		assertEquals("a", field.getText());
	}

	@Test
	void theEditMenuDeletesTheSelectionOrElseTheWholeText() throws Exception {
		// The finally turns the instance's listening off whatever the outcome.
		TextEditActions actions = new TextEditActions();
		try {
			JTextField field = onEdt(() -> show(new JTextField("hello world")));
			JPopupMenu menu = onEdt(() -> {
				// Offsets 5 to 11 of "hello world" are the space and "world", so deleting them
				// leaves "hello".
				field.select(5, 11);
				// A right-button press with the popup-trigger flag set opens the edit menu.
				field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true,
						MouseEvent.BUTTON3));
				// The open popup is the first element of the menu selection path.
				return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			});
			// cut, copy, paste and select all are found by their hidden names: only delete is there
			assertEquals(1, menu.getComponentCount());
			Action delete = ((JMenuItem) menu.getComponent(0)).getAction();
			assertTrue(delete.isEnabled());
			onEdt(() -> {
				delete.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
				return null;
			});
			assertEquals("hello", field.getText());
			onEdt(() -> {
				// The first delete left no selection, so this one clears the whole text.
				delete.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, ""));
				return null;
			});
			assertEquals("", field.getText());
		} finally {
			actions.setListening(false);
		}
	}

	@Test
	void aPatternFieldsEditMenuInsertsTheNamesOfTheSettings() throws Exception {
		TextEditActions actions = new TextEditActions();
		try {
			Map<Object, Object> values = new HashMap<>();
			// The keys go in b first; the menu is still expected to list a, then b.
			values.put(new InternedString("b"), "2");
			values.put(new InternedString("a"), "1");
			DropDelegateHost field = onEdt(() -> show(new DropDelegateHost("x")));
			JPopupMenu menu = onEdt(() -> {
				ActionBinder2.bindActions(field, new ItemSink(values));
				// the field's focus finds its actions before the menu is asked for
				actions.initActions(field);
				// Everything is selected, so inserting a name replaces the "x" the field started
				// with.
				field.selectAll();
				field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true,
						MouseEvent.BUTTON3));
				return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			});
			// both actions are bound under one hidden (blank) name: the insert menu, bound last, stands for both
			// delete, a separator and the insert menu, once
			assertEquals(3, menu.getComponentCount());
			// The insert menu is the last of the three components.
			JMenu insert = (JMenu) menu.getComponent(menu.getComponentCount() - 1);
			assertEquals(List.of("a", "b"), List.of(insert.getItem(0).getText(), insert.getItem(1).getText()));
			assertEquals(2, insert.getItemCount());
			onEdt(() -> {
				// Clicking the second item inserts b, which replaces the selected x.
				insert.getItem(1).doClick();
				return null;
			});
			assertEquals("b", field.getText());
		} finally {
			actions.setListening(false);
		}
	}

	@Test
	void aDoubleClickSelectsAWordAndDraggingGoesOnByWords() throws Exception {
		DropDelegateHost field = onEdt(() -> show(new DropDelegateHost("one two_2 three")));
		onEdt(() -> {
			// modelToView(5) is inside "two_2"; a press 2 px below the top of that box with click
			// count 2 acts as a double click.
			Rectangle at = field.modelToView(5);
			field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, at.x, at.y + 2, 2,
					false, MouseEvent.BUTTON1));
			return null;
		});
		// The underscore and the digit count as word characters, so "two_2" is selected whole.
		assertEquals("two_2", field.getSelectedText());
		onEdt(() -> {
			Rectangle at = field.modelToView(12);
			// Dragging to offset 12, inside "three", extends the selection to the end of "three"
			// rather than stopping at 12.
			field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, at.x, at.y + 2, 0, false));
			return null;
		});
		assertEquals("two_2 three", field.getSelectedText());
	}

	@Test
	void theFieldsEdgeDraggedToAnotherPlaceSetsItsWidth() throws Exception {
		DropDelegateHost field = onEdt(() -> {
			DropDelegateHost host = new DropDelegateHost("");
			// The field starts 30 columns wide.
			host.setFieldWidth(30);
			frame = new JFrame();
			// FlowLayout with no gaps keeps the field at its preferred width against the frame's
			// left edge.
			frame.getContentPane().setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			frame.add(host);
			frame.setBounds(0, 0, 800, 100);
			frame.setVisible(true);
			return host;
		});
		// Robot moves the real pointer, so the frame has to be showing on screen first.
		Robot robot = new Robot();
		robot.waitForIdle();
		waitUntil(field::isShowing);
		Point edge = onEdt(() -> {
			Point at = field.getLocationOnScreen();
			// The point on the field's last pixel column, halfway down.
			at.translate(field.getWidth() - 1, field.getHeight() / 2);
			return at;
		});
		// The width of 'm' is taken as one column.
		int column = onEdt(() -> field.getFontMetrics(field.getFont()).charWidth('m'));
		// near the edge the mouse shows the resize cursor, elsewhere the one it had
		robot.mouseMove(edge.x - 20, edge.y);
		robot.waitForIdle();
		// The cursor 20 px inside the edge is recorded as the one to come back to.
		int before = onEdt(() -> field.getCursor().getType());
		robot.mouseMove(edge.x, edge.y);
		robot.waitForIdle();
		assertEquals(Cursor.E_RESIZE_CURSOR, onEdt(() -> field.getCursor().getType()));
		robot.mouseMove(edge.x - 20, edge.y);
		robot.waitForIdle();
		assertEquals(before, onEdt(() -> field.getCursor().getType()));
		robot.mouseMove(edge.x, edge.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Each step moves the pointer i*column/2 left of the edge. At i = 20 that is 10 columns,
		// so with 'm' 8 px wide the pointer ends 80 px left and the width should fall from 30 to
		// about 20.
		for (int i = 1; i <= 20; i++) {
			robot.mouseMove(edge.x - i * column / 2, edge.y);
			// The pause between moves lets each one arrive as a drag.
			robot.delay(20);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		waitUntil(() -> field.getColumns() < 30);
		// A tolerance of one column allows for rounding of the pixel distance.
		assertTrue(Math.abs(field.getColumns() - 20) <= 1, "columns " + field.getColumns());
	}

	@Test
	void theSearchDialogRefusesABadPatternAndTakesAndFindsAGoodOne() throws Exception {
		JTextField field = onEdt(() -> show(new JTextField()));
		RegexSearchDialog dialog = onEdt(() -> new RegexSearchDialog(frame));
		onEdt(() -> {
			// A fresh OK button starts disabled, so the test can see the key listener enable it.
			dialog.setOkButton(new JButton());
			dialog.getOkButton().setEnabled(false);
			field.addKeyListener(new TypedKeyListener(field, dialog));
			// "[" opens a character class that is never closed, so it is not a valid regex.
			type(field, "[");
			return null;
		});
		// An empty turn of the event thread lets events queued by the typing run first.
		onEdt(() -> null);
		// the OK button is enabled once the field holds text
		assertTrue(dialog.getOkButton().isEnabled());
		ValidateFieldTask ok = new ValidateFieldTask("", false, field);
		// The task is run with an empty message and false, and checks the pattern in the field.
		ok.runSilently(dialog);
		// the bad pattern's message (hidden, blank) shows in the status line, and the dialog stays
		waitUntil(() -> "".equals(dialog.statusLabel.getText()));
		assertEquals("", dialog.statusLabel.getText());
		// The dialog's text stays null while the pattern is refused.
		assertNull(dialog.getText());
		onEdt(() -> {
			field.setText("b+");
			return null;
		});
		ok.runSilently(dialog);
		// "b+" is accepted, so the dialog's text becomes the pattern.
		waitUntil(() -> dialog.getText() != null);
		assertEquals("b+", dialog.getText());
		// the search matches the whole text when it wraps, else finds the pattern in it
		assertFalse(onEdt(() -> dialog.searchText("b+", "abbc")));
		onEdt(() -> {
			dialog.setWrapSearch(false);
			return null;
		});
		assertTrue(onEdt(() -> dialog.searchText("b+", "abbc")));
	}

	@Test
	void aSearchFieldTellsItsListenerOfEachKeyTyped() throws Exception {
		List<Object> changes = new ArrayList<>();
		JTextField field = onEdt(() -> show(new JTextField()));
		TextInputBinder binder = new TextInputBinder(field);
		onEdt(() -> {
			// The listener reads the binder's text when each event arrives.
			binder.addListener(event -> changes.add(binder.getText2()));
			type(field, "a");
			return null;
		});
		// The second key is typed in a separate turn of the event thread.
		onEdt(() -> {
			type(field, "b");
			return null;
		});
		// Waits for queued notifications, so the list holds the text after each key: "a", then
		// "ab".
		onEdt(() -> null);
		assertEquals(List.of("a", "ab"), changes);
	}

	/**
	 * Each call makes a new frame and stores it in frame, which is the one close disposes.
	 */
	private <T extends JComponent> T show(T component) {
		frame = new JFrame();
		frame.add(component);
		frame.setSize(400, 80);
		frame.setVisible(true);
		return component;
	}

	private static void type(JComponent component, String text) {
		for (char c : text.toCharArray()) {
			// KEY_TYPED events carry VK_UNDEFINED as the key code and the character itself, as AWT
			// requires.
			component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		}
	}

	/** Each token as type@offset+length. */
	private static String ranges(Iterator tokens) {
		List<String> ranges = new ArrayList<>();
		while (tokens.hasNext()) {
			// The token's value is its type, x its offset and y its length.
			Point2 token = (Point2) tokens.next();
			ranges.add(token.getValue() + "@" + token.getX() + "+" + token.getY());
		}
		return ranges.toString();
	}

	private static boolean drawn(BufferedImage image, Color color) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Only the low 24 RGB bits are compared, so alpha plays no part.
				if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void waitUntil(BooleanSupplier condition) throws Exception {
		// Polls the condition on the event thread up to 100 times, 50 ms apart (about five
		// seconds), and returns quietly if it never holds; the assertion that follows then reports
		// the failure.
		for (int i = 0; i < 100 && !onEdt(condition::getAsBoolean); i++) {
			Thread.sleep(50);
		}
	}
}
