/*
 * Checks where a grid form layout puts real Swing components. ButtonBar, ButtonBarBase and a bare
 * JPanel with ButtonLayout place components in numbered column and row cells. layOut then sizes
 * each panel without a window and runs the layout. The assertions compare the resulting bounds
 * with preferred sizes and with UiDefaults units turned into pixels for the panel.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class FormLayoutTest {

    /**
     * Takes the preferred height and the preferred width plus extraWidth, where a negative value
     * squeezes the panel, then calls doLayout directly so bounds can be read at once.
     */
    private static void layOut(JComponent panel, int extraWidth) {
        Dimension size = panel.getPreferredSize();
        panel.setSize(size.width + extraWidth, size.height);
        panel.doLayout();
    }

    @Test
    void buttonBarGivesButtonsOneWidthWithGapsAndPushesThemRight() {
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel the whole operation");
        ButtonBar bar = new ButtonBar();
        bar.applyDefaultBorder();
        bar.addStretch();
        bar.addButtons(new JButton[] { ok, cancel });
        JPanel panel = bar.getPanel();

        // The 100 extra pixels all go to the stretch column, so the buttons end flush right and ok
        // starts at x = 100.
        layOut(panel, 100);

        // The default border gives a top inset of fiveCode's pixels; the last assertion shows it
        // adds nothing below the buttons.
        int top = UiDefaults.fiveCode.pixels(panel);
        int gap = UiDefaults.fourUnit.pixels(panel);
        // Both buttons take the wider preferred width, the cancel button's, so their widths match.
        assertEquals(cancel.getPreferredSize().width, cancel.getWidth());
        assertEquals(cancel.getWidth(), ok.getWidth());
        assertEquals(100, ok.getX());
        assertEquals(ok.getX() + ok.getWidth() + gap, cancel.getX());
        assertEquals(panel.getWidth(), cancel.getX() + cancel.getWidth());
        assertEquals(top, ok.getY());
        assertEquals(panel.getHeight(), top + ok.getHeight());
    }

    @Test
    void builderPlacesLabelFieldAndSpanningComponentInTheirCells() {
        JTextField field = new JTextField(10);
        JTextArea area = new JTextArea(3, 40);
        StyledNode gap = new StyledNode(UiDefaults.fourUnit);
        StyledNode growing = new StyledNode(StyledNode.QUATERNARY_STYLE, UiDefaults.secondaryFont, 1.0);
        // There are three columns: labels, a fourUnit gap and a column of weight 1.0 that takes
        // the spare width. The rows are default, a fixed twoCode gap and default.
        ButtonLayout layout = new ButtonLayout(new StyledNode[] { Position.labelColumn, gap, growing },
                new Measure[] { Position.defaultRow, new Measure(UiDefaults.twoCode), Position.defaultRow });
        ButtonBarBase builder = new ButtonBarBase(new JPanel(), layout);
        CellConstraint cell = new CellConstraint();
        // One constraint object is reused for every call, so the label's cell is a clone taken
        // before cell is moved to column 3. The "&" marks the mnemonic: the text becomes "Name"
        // and the mnemonic 'N'.
        JLabel label = builder.addLabeled("&Name", (CellConstraint) cell.at(1, 1).clone(), field, cell.at(3, 1));
        builder.add(area, cell.span(1, 3, 3, 1));
        JPanel panel = builder.getPanel();

        // The 50 extra pixels go to the growing column, so the field reaches the panel's right
        // edge.
        layOut(panel, 50);

        assertEquals("Name", label.getText());
        assertEquals('N', label.getDisplayedMnemonic());
        assertSame(field, label.getLabelFor());
        int labelWidth = label.getPreferredSize().width;
        assertEquals(0, label.getX());
        assertEquals(labelWidth, label.getWidth());
        assertEquals(labelWidth + UiDefaults.fourUnit.pixels(panel), field.getX());
        assertEquals(panel.getWidth(), field.getX() + field.getWidth());
        int rowHeight = Math.max(label.getPreferredSize().height, field.getPreferredSize().height);
        // The field is centred in its row, whose height is the taller of label and field. For
        // example, a 20-pixel row and an 18-pixel field give y = 1.
        assertEquals((rowHeight - field.getPreferredSize().height) / 2, field.getY());
        assertEquals(0, area.getX());
        assertEquals(panel.getWidth(), area.getWidth());
        // The area spans columns 1 to 3 of row 3, below row 1 and the twoCode gap row, at its
        // preferred height.
        assertEquals(rowHeight + UiDefaults.twoCode.pixels(panel), area.getY());
        assertEquals(area.getPreferredSize().height, area.getHeight());
    }

    @Test
    void defaultSizeShrinksTowardMinimumWhenSpaceIsShort() {
        JLabel label = new JLabel("Label");
        JTextField field = new JTextField(30);
        ButtonLayout layout = new ButtonLayout(
                new StyledNode[] { Position.labelColumn, new StyledNode(UiDefaults.tertiaryFont) },
                new Measure[] { Position.defaultRow });
        JPanel panel = new JPanel(layout);
        panel.add(label, new CellConstraint(1, 1));
        panel.add(field, new CellConstraint(2, 1));

        // With 20 pixels too few, the label keeps its preferred width and the field gives up all
        // 20.
        layOut(panel, -20);

        assertEquals(label.getPreferredSize().width, label.getWidth());
        assertEquals(field.getPreferredSize().width - 20, field.getWidth());
    }

    @Test
    void titledSeparatorSharesFreeSpaceBetweenItsLines() {
        JComponent separator = LabelBuilder.getInstance().createLabelWithSeparators("Title", 0);
        Component[] parts = separator.getComponents();

        // An odd 101 extra pixels cannot split evenly, so the two lines end one pixel apart. The
        // title in the middle keeps its preferred width.
        layOut(separator, 101);

        assertEquals(JSeparator.class, parts[0].getClass());
        assertEquals(0, parts[0].getX());
        assertEquals(separator.getWidth(), parts[2].getX() + parts[2].getWidth());
        assertEquals(parts[1].getPreferredSize().width, parts[1].getWidth());
        assertEquals(1, Math.abs(parts[0].getWidth() - parts[2].getWidth()));
    }

    @Test
    void insertedAndRemovedColumnsMoveComponentsAndGroups() {
        JButton first = new JButton("First");
        JButton second = new JButton("Second button");
        JButton leading = new JButton("Leading");
        ButtonBar bar = new ButtonBar();
        bar.addGap();
        bar.addCentered(first);
        bar.addGap();
        bar.addCentered(second);
        // Inserting GROW at 1, then FIXED at 1, pushes GROW to 2. Removing column 1 takes FIXED
        // out again, which leaves GROW at column 1 with the bar's own columns one place to the
        // right.
        bar.layout().insertColumn(1, Position.GROW);
        bar.layout().insertColumn(1, Position.FIXED);
        bar.layout().removeColumn(1);
        bar.add(leading, new CellConstraint(1, 1));
        JPanel panel = bar.getPanel();

        // The 40 extra pixels and a fourUnit gap come before first. first and second keep one
        // shared width, so the grouping moved with its columns.
        layOut(panel, 40);

        assertEquals(0, leading.getX());
        assertEquals(leading.getPreferredSize().width, leading.getWidth());
        assertEquals(second.getWidth(), first.getWidth());
        assertEquals(panel.getWidth(), second.getX() + second.getWidth());
        assertEquals(leading.getPreferredSize().width + 40 + UiDefaults.fourUnit.pixels(panel), first.getX());
        // Once leading occupies column 1, removing that column throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> bar.layout().removeColumn(1));
    }
}
