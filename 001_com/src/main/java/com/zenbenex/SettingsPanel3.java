/*
 * Settings panel with a tree table of OptionKind rows, a text field with a browse button, and two
 * check boxes. Each row's Tracer value is edited through a combo of four DisplayOption values. The
 * constructor gives each OptionKind a Tracer mode and refreshes the tree. buildPanel then sets up
 * the table and lays the components out on a grid. populate copies the path, the text and both
 * check box states into a map. Labels, map keys, layout specs and the history file name all come
 * from a sixteen-entry string table that the static initializer fills.
 */
package com.zenbenex;

import java.awt.Component;
import java.io.File;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;
import app.core.ComponentWrapper;
import app.core.Tracer;

public class SettingsPanel3 extends AbstractSettings
{
    
    /**
     * Uses the name of PanelResources, not this class, as the bundle name for every label lookup.
     */
    private static final String className = PanelResources.class.getName();
    private static final String[] strings;
    /**
     * Static initialization, and with it the filling of strings, completes before any instance
     * field initializer runs, so these lookups always find the table ready.
     */
    private JCheckBox firstCheckBox = ComponentFactory.createCheckBox(LocaleBundles.getBundle(className).getString(strings[2]), false, ConstantTable.FIRST_OPTION_KEY.value());
    private JCheckBox secondCheckBox = ComponentFactory.createCheckBox(LocaleBundles.getBundle(className).getString(strings[3]), false, ConstantTable.SECOND_OPTION_KEY.value());
    private JTextField textField = ComponentFactory.createTextField("", 30, ConstantTable.PATH_KEY.value());
    /**
     * buildTree runs here, before the constructor body, and NodeTreeModel receives this panel
     * while it is still under construction.
     */
    private TreeSource table = ComponentFactory.createTreeTable(new NodeTreeModel(this, buildTree()), strings[4]);
    
    public SettingsPanel3()
    {
        // Only TYPE_THREE gets SPECIAL_MODE; every other row starts with DEFAULT_MODE.
        populateRows(new Object[][] {
                {OptionKind.TYPE_ONE, Tracer.DEFAULT_MODE},
                {OptionKind.TYPE_THREE, Tracer.SPECIAL_MODE},
                {OptionKind.TYPE_TWO, Tracer.DEFAULT_MODE},
                {OptionKind.TYPE_FOUR, Tracer.DEFAULT_MODE},
                {OptionKind.TYPE_FIVE, Tracer.DEFAULT_MODE},
                {OptionKind.TYPE_SIX, Tracer.DEFAULT_MODE},
                {OptionKind.TYPE_SEVEN, Tracer.DEFAULT_MODE}});
    }

    /**
     * Shows the panel alone in a frame centered on screen, with an ExitWindowAdapter attached to
     * its window events.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("");
        frame.addWindowListener(new ExitWindowAdapter());
        frame.add(new SettingsPanel3().buildPanel());
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public JComponent buildPanel()
    {
        // The flag is read once here; this method's later choices use this copy even though the
        // flag may be toggled at the end.
        boolean debug = OptionKind.debugFlag;
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setTableHeader(null);
        // Column 1 is held to at most 30 pixels, and column 2 to between 100 and 300.
        table.getColumnModel().getColumn(1).setMaxWidth(30);
        table.getColumnModel().getColumn(2).setMinWidth(100);
        table.getColumnModel().getColumn(2).setMaxWidth(300);
        // Cells whose column class is Tracer are edited with the DisplayOption combo.
        table.setDefaultEditor(Tracer.class, createEditor());
        GraphicsUtil.configureColumn(table, String.class, 0);
        JTree tree = table.getTree();
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // A click count of Integer.MAX_VALUE means clicks on a row never expand or collapse it;
        // only the root handles shown below do that.
        tree.setToggleClickCount(Integer.MAX_VALUE);
        tree.setShowsRootHandles(true);
        JScrollPane scrollPane = ComponentFactory.createScrollPane((Component) table);
        scrollPane.getViewport().setBackground(UIManager.getColor(strings[13]));
        JComponent trailing = textField;
        // When the flag is clear, the text field's tooltip shows its trimmed text if not blank,
        // and the component placed beside it is the wrapped browse button; otherwise that
        // component is the text field itself.
        if(!debug)
        {
            if(!StringUtil.isBlank((CharSequence) textField.getText()))
                textField.setToolTipText(textField.getText().trim());
            trailing = ComponentWrapper.wrap(createButton());
        }
        JComponent pathComponent = trailing;
        ButtonLayout layout = new ButtonLayout(strings[11], strings[10]);
        CellConstraint constraints = new CellConstraint();
        JPanel panel = ComponentFactory.createPanel(false);
        ButtonBarBase builder = GraphicsUtil.createBuilder(panel, layout, strings[9]);
        // The label's constraint is cloned so the span call that follows on the same constraints
        // object cannot change it. The table's label sits at row 1 and the scroll pane spans
        // columns 1 to 5 from row 3.
        builder.addLabeled(strings[15], (CellConstraint)constraints.spanAligned(1, 1, 5, 1, strings[14]).clone(), scrollPane, constraints.span(1, 3, 5, 1));
        // The text field's label sits at column 1 of row 5 and the field at column 3; cell (5, 5)
        // of that row is filled next, and the check boxes take full-width rows 7 and 8.
        builder.addLabeled(strings[12], (CellConstraint)constraints.cellAligned(1, 5, strings[14]).clone(), textField, constraints.cell(3, 5));
        builder.addComponent(pathComponent, constraints.cell(5, 5));
        builder.addComponent(secondCheckBox, constraints.span(1, 7, 5, 1));
        builder.addComponent(firstCheckBox, constraints.span(1, 8, 5, 1));
        applyValues();
        // A nonzero Flags.primary toggles the shared debugFlag after each build, which changes how
        // later calls to setTextValue and populateRows behave.
        if(Flags.primary != 0)
            OptionKind.debugFlag = !debug;
        return panel;
    }

    /**
     * The value comes from SettingsCodec.serialize, not from any field of this panel.
     */
    public String getPath()
    {
        return SettingsCodec.serialize();
    }

    public String getTextValue()
    {
        return textField.getText().trim();
    }

    public boolean isFirstSelected()
    {
        return firstCheckBox.isSelected();
    }

    public boolean isSecondSelected()
    {
        return secondCheckBox.isSelected();
    }

    public SettingsPanel3 setFirstSelected(boolean flag)
    {
        firstCheckBox.setSelected(flag);
        return this;
    }

    public SettingsPanel3 setPath(String s)
    {
        // The result of canonicalize is not used. The tree is then refreshed from the root so
        // every row shows the current values.
        SettingsCodec.canonicalize(s);
        NodeTreeModel model = (NodeTreeModel)table.getTree().getModel();
        model.updateNodeValue(model.getRootNode());
        return this;
    }

    public SettingsPanel3 setTextValue(String s)
    {
        // Ignores the call while debugFlag is set. The tooltip is updated only for non-blank text
        // and is never cleared.
        if(!OptionKind.debugFlag)
        {
            textField.setText(s);
            if (!StringUtil.isBlank((CharSequence) s))
                textField.setToolTipText(s.trim());
        }
        return this;
    }

    public SettingsPanel3 setSecondSelected(boolean flag)
    {
        secondCheckBox.setSelected(flag);
        return this;
    }

    @Override
    protected void populate(Map map)
    {
        // The two check box states are stored as the strings "true" or "false".
        map.put(strings[5], getPath());
        map.put(strings[8], getTextValue());
        map.put(strings[7], String.valueOf(isSecondSelected()));
        map.put(strings[6], String.valueOf(isFirstSelected()));
    }

    private JButton createButton()
    {
        JButton button = ComponentFactory.createPushButton(LocaleBundles.getBundle(className).getString(strings[1]), ConstantTable.PATH_KEY.value());
        // The browse action gets this panel, which the static access methods below expose to code
        // in the package.
        button.addActionListener(new BrowseFileTask(this));
        return button;
    }

    private TableCellEditor createEditor()
    {
        // Array order sets the order of choices in the combo.
        DisplayOption options[] = {
                DisplayOption.TREE, DisplayOption.PLAIN, DisplayOption.REVERSE, DisplayOption.UNIQUE};
        return new ComboCellEditor2(options);
    }

    private DefaultMutableTreeNode buildTree()
    {
        // The root is TYPE_EIGHT. The children follow a different order than the constructor's
        // rows: TYPE_TWO is fifth here but third there.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(OptionKind.TYPE_EIGHT);
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_ONE));
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_THREE));
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_FOUR));
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_FIVE));
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_TWO));
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_SIX));
        root.add(new DefaultMutableTreeNode(OptionKind.TYPE_SEVEN));
        return root;
    }

    private String[] loadHistory()
    {
        // The history file lives in the App instance's directory under the name held in entry 0 of
        // the string table.
        return HistoryFileChooser.loadHistory(new File(App.getInstance().getDirectory(), strings[0]));
    }

    private void saveHistory(HistoryFileChooser chooser)
    {
        HistoryFileChooser.saveHistory(new File(App.getInstance().getDirectory(), strings[0]), chooser.getHistory());
    }
    
    private SettingsPanel3 populateRows(Object rows[][])
    {
        boolean debug = OptionKind.debugFlag;
        int i = 0;
        // Sets each row's mode in turn, but when debugFlag is set the loop stops after the first
        // row. With the seven constructor rows and the flag clear, setMode runs seven times; with
        // the flag set it runs only for TYPE_ONE. An empty array sets nothing but still refreshes
        // the tree.
        do
        {
            if(!(i < rows.length))
                break;
            ((OptionKind)rows[i][0]).setMode((Tracer)rows[i][1]);
            i++;
            if(debug)
                break;
        } while(true);
        NodeTreeModel model = (NodeTreeModel)table.getTree().getModel();
        model.updateNodeValue(model.getRootNode());
        return this;
    }

    /**
     * Static entry points that give other classes in the package the text field, the bundle name
     * and the history load and save steps.
     */
    static JTextField accessTextField(SettingsPanel3 panel)
    {
        return panel.textField;
    }

    static String accessClassName()
    {
        return className;
    }

    static String[] accessLoadHistory(SettingsPanel3 panel)
    {
        return panel.loadHistory();
    }

    static void accessSaveHistory(SettingsPanel3 panel, HistoryFileChooser chooser)
    {
        panel.saveHistory(chooser);
    }

    // Decodes the string table.
    static 
    {
        // Each outer pass decodes one string, and the switch on the previous pass's state picks
        // where it is stored. State -1 stores index 0, states 0 to 13 store indexes 1 to 14, and
        // state 14 stores index 15 and publishes the array, so all sixteen entries are filled.
        String as[] = new String[16];
        String as1[] = as;
        int i = 0;
        String s = "";
        int j = -1;
        label0:
        while(true)
        {
            int k = j;
            char ac[] = s.toCharArray();
            int i1 = ac.length;
            int l = 0;
            boolean checkEnd = i1 != 1;
            while(true)
            {
                if(!checkEnd)
                {
                    int i2;
                    switch(l % 5)
                    {
                    case 0:
                        i2 = 45;
                        break;

                    case 1:
                        i2 = 81;
                        break;

                    case 2:
                        i2 = 47;
                        break;

                    case 3:
                        i2 = 60;
                        break;

                    default:
                        i2 = 32;
                        break;
                    }
                    // Each character is XORed with a key picked by its index modulo 5, and each
                    // character is processed exactly once before i1 <= l ends the loop.
                    ac[l] = (char)(ac[l] ^ i2);
                    l++;
                    checkEnd = true;
                    continue;
                }
                if(i1 <= l)
                    break;
                checkEnd = false;
            }

            String s1 = (new String(ac)).intern();
            switch(k)
            {
            case 0:
                as1[i] = s1;
                as1 = as;
                i = 2;
                s = "";
                j = 1;
                continue;

            case 1:
                as1[i] = s1;
                as1 = as;
                i = 3;
                s = "";
                j = 2;
                continue;

            case 2:
                as1[i] = s1;
                as1 = as;
                i = 4;
                s = "";
                j = 3;
                continue;

            case 3:
                as1[i] = s1;
                as1 = as;
                i = 5;
                s = "";
                j = 4;
                continue;

            case 4:
                as1[i] = s1;
                as1 = as;
                i = 6;
                s = "";
                j = 5;
                continue;

            case 5:
                as1[i] = s1;
                as1 = as;
                i = 7;
                s = "";
                j = 6;
                continue;

            case 6:
                as1[i] = s1;
                as1 = as;
                i = 8;
                s = "";
                j = 7;
                continue;

            case 7:
                as1[i] = s1;
                as1 = as;
                i = 9;
                s = "";
                j = 8;
                continue;

            case 8:
                as1[i] = s1;
                as1 = as;
                i = 10;
                s = "";
                j = 9;
                continue;

            case 9:
                as1[i] = s1;
                as1 = as;
                i = 11;
                s = "";
                j = 10;
                continue;

            case 10:
                as1[i] = s1;
                as1 = as;
                i = 12;
                s = "";
                j = 11;
                continue;

            case 11:
                as1[i] = s1;
                as1 = as;
                i = 13;
                s = "";
                j = 12;
                continue;

            case 12:
                as1[i] = s1;
                as1 = as;
                i = 14;
                s = "";
                j = 13;
                continue;

            case 13:
                as1[i] = s1;
                as1 = as;
                i = 15;
                s = "";
                j = 14;
                continue;

            case 14:
                as1[i] = s1;
                strings = as;
                break label0;

            default:
                as1[i] = s1;
                as1 = as;
                i = 1;
                s = "";
                j = 0;
                continue;
            }
        }
    }
}
