/*
 * Checks ConstraintLayout on a real SWT shell. The first test checks that layout, column and
 * control constraint strings place controls at the expected pixels. The second checks that a
 * LayoutCallback can fix one control's size while the others keep their own. Each test gets a
 * fresh shell in open, which close disposes; the display is the shared default one.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Needs a display: runs under Xvfb in CI. */
class ConstraintLayoutTest {
	private Display display;
	private Shell shell;

	@BeforeEach
	void open() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void placesControlsByConstraintStrings() {
		Composite composite = new Composite(shell, SWT.NONE);
		// Insets of 10 on each side, 6 between columns and 8 between rows; the first column is
		// fixed at 100, and the second grows to fill the rest.
		composite.setLayout(new ConstraintLayout("insets 10, gap 6 8", "[100!, fill][grow, fill]", ""));
		Label label = new Label(composite, SWT.NONE);
		label.setText("Name");
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData("wrap");
		Button button = new Button(composite, SWT.PUSH);
		button.setText("OK");
		button.setLayoutData("span 2, growx");
		composite.setBounds(0, 0, 400, 200);
		composite.layout();

		Rectangle labelBounds = label.getBounds();
		Rectangle textBounds = text.getBounds();
		Rectangle buttonBounds = button.getBounds();
		assertEquals(10, labelBounds.x);
		assertEquals(100, labelBounds.width);
		// The text starts after the inset, the fixed column and the column gap: 10 + 100 + 6 =
		// 116. It fills to 10 short of the 400-wide edge, so it is 274 wide.
		assertEquals(10 + 100 + 6, textBounds.x);
		assertEquals(400 - 10 - textBounds.x, textBounds.width);
		assertEquals(10, buttonBounds.x);
		// The button spans both columns, so it is as wide as the composite minus both insets: 400
		// - 20 = 380.
		assertEquals(400 - 20, buttonBounds.width);
		int firstRow = Math.max(labelBounds.y + labelBounds.height, textBounds.y + textBounds.height);
		// The second row starts 8 below the lower bottom edge of the first row's two controls.
		assertEquals(firstRow + 8, buttonBounds.y);

		Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The preferred height ends 10 below the button, which is the bottom inset.
		assertEquals(buttonBounds.y + buttonBounds.height + 10, size.y);
	}

	@Test
	void layoutCallbackSizesItsControl() {
		Composite composite = new Composite(shell, SWT.NONE);
		ConstraintLayout layout = new ConstraintLayout("insets 0, gap 0");
		composite.setLayout(layout);
		final Label label = new Label(composite, SWT.NONE);
		label.setText("Sized by the callback");
		Button button = new Button(composite, SWT.PUSH);
		button.setText("Sized by itself");
		layout.addLayoutCallback(new LayoutCallback() {
			@Override
			public Annotated[] computeSizes(Node2 node) {
				// Returning null for the other controls leaves them at their preferred size, as
				// the button's width check shows.
				if (node.getControl() != label) {
					return null;
				}
				// The two entries give the label width 70 and height 40, which the bounds
				// assertion below checks.
				return new Annotated[] {
					new Annotated(new Border2(70, 0, ""), ""), new Annotated(new Border2(40, 0, ""), "")
				};
			}
		});
		composite.setBounds(0, 0, 400, 200);
		composite.layout();

		assertEquals(new Rectangle(0, 0, 70, 40), label.getBounds());
		// With gap 0, the button starts right where the 70-wide label ends.
		assertEquals(70, button.getBounds().x);
		assertEquals(button.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, button.getBounds().width);
	}
}
