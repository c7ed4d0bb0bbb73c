package app.core;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Builds a panel laid out by a {@link ButtonLayout}: adds components, labels and separators at the cells that a
 * {@link CellConstraint} names, or at a cursor that moves from column to column.
 */
public class ButtonBarBase {

    private final JComponent panel;

    private final ButtonLayout layout;

    private LabelFactoryApi labels = LabelBuilder.getInstance();

    private int column = 1;

    public ButtonBarBase(JComponent panel, ButtonLayout layout) {
        this.panel = panel;
        this.layout = layout;
        panel.setLayout(layout);
    }

    public JPanel getPanel() {
        return (JPanel) panel;
    }

    public JPanel getContentPanel() {
        return getPanel();
    }

    public JPanel buildPanel() {
        return getPanel();
    }

    public JComponent getRoot() {
        return panel;
    }

    public ButtonLayout layout() {
        return layout;
    }

    /** Sets the factory of the labels and separators that this builder adds. */
    public void register(LabelFactoryApi labels) {
        this.labels = labels;
    }

    public void setBorder(Border border) {
        panel.setBorder(border);
    }

    /** Gives the panel the margins of a dialog. */
    public void initialize() {
        setBorder(Borders.SHADOW);
    }

    /** Returns the column of the cursor. */
    public int columnGap() {
        return column;
    }

    public void nextColumn() {
        column++;
    }

    /** Appends a gap column between related components. */
    public void appendGap() {
        layout.append(new StyledNode(Settings2.getInstance().getLinkColor()));
    }

    /** Appends a gap column between unrelated components. */
    public void appendRowEnd() {
        layout.append(new StyledNode(Settings2.getInstance().getFocusColor()));
    }

    /** Appends an empty column that takes the free space. */
    public void appendStretch() {
        layout.append(new StyledNode(StyledNode.QUATERNARY_STYLE, UiDefaults.zeroUnit, 1.0));
    }

    /** Adds a component at the cursor, in the first row. */
    public Component add(Component component) {
        return add(component, new CellConstraint(column, 1));
    }

    public Component add(Component component, CellConstraint cell) {
        panel.add(component, cell);
        return component;
    }

    public Component addComponent(Component component, CellConstraint cell) {
        return add(component, cell);
    }

    public Component addPanel(Component component, CellConstraint cell) {
        return add(component, cell);
    }

    /** Adds a label; an '&amp;' in the text marks the mnemonic. */
    public JLabel addLabel(String text, CellConstraint cell) {
        JLabel label = labels.createOpaqueLabel(text);
        add(label, cell);
        return label;
    }

    public JLabel add(String text, CellConstraint cell) {
        return addLabel(text, cell);
    }

    /** Adds a label and the component that it labels. */
    public JLabel addLabeled(String text, CellConstraint labelCell, Component component, CellConstraint cell) {
        JLabel label = addLabel(text, labelCell);
        add(component, cell);
        label.setLabelFor(component);
        return label;
    }

    public JLabel add(String text, CellConstraint labelCell, Component component, CellConstraint cell) {
        return addLabeled(text, labelCell, component, cell);
    }

    /** Adds a separator titled with the text, or a plain one for null. */
    public JComponent addSpacer(String text, CellConstraint cell) {
        JComponent separator = labels.createLabelWithSeparators(text, SwingConstants.LEFT);
        add(separator, cell);
        return separator;
    }
}
