/*
 * Builds a panel around a tree table of records. initLayout creates the table wrapper with its
 * edit and remove buttons, a TreeSelector over the tree's model, and two button bars laid out
 * beside the labeled table. When the panel joins a displayable hierarchy, addNotify queues a task
 * that fills the tree. The static accessors at the end let package classes such as the actions and
 * listeners reach the private selection, options, table and helper methods. STRINGS, table,
 * selectionModel and options are all set before the constructor returns, and everything else reads
 * them.
 */
package com.zenbenex;

import java.awt.Dimension;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import app.core.ButtonBar;
import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;
import app.core.Position;

/**
 * Panel for browsing and selecting records in a tree table.
 *
 */
public class RecordTreePanel extends JPanel {

    /**
     * Holds the text arguments passed to the buttons, layouts and client properties below; the
     * static block fills it once when the class loads.
     */
    private static final String[] STRINGS = new String[14];

    static {
        // Each pass XORs every character of s with a key chosen by its position modulo 5, interns
        // the result, stores it at index i and then sets i to the next index. Because j starts at
        // -1, the first pass takes the default branch, and the pass with j equal to 12 stores its
        // entry and leaves the loop.
        int i = 0;
        String s = "";
        decode:
        for (int j = -1; ; j++) {
            String s1 = s;
            char ac[] = s1.toCharArray();
            int l = ac.length;
            int k = 0;
            // a string of at most one character is still decoded once
            while (k < l) {
                char c1 = ac[k];
                int key;
                // The key cycle repeats every five characters, so position 7 uses the same key as
                // position 2.
                switch (k%5) {
                case 0: 
                    key = 20;
                    break;

                case 1:
                    key = 30;
                    break;

                case 2:
                    key = 92;
                    break;

                case 3:
                    key = 26;
                    break;

                default:
                    key = 116;
                    break;
                }
                ac[k] = (char)(c1 ^ key);
                k++;
            }

            String s2 = (new String(ac)).intern();
            String as[];
            switch (j) {
            default:
                as = STRINGS;
                as[i] = s2;
                i = 1;
                s = "";
                break;

            case 0:
                as = STRINGS;
                as[i] = s2;
                i = 2;
                s = "";
                break;

            case 1:
                as = STRINGS;
                as[i] = s2;
                i = 3;
                s = "";
                break;

            case 2:
                as = STRINGS;
                as[i] = s2;
                i = 4;
                s = "";
                break;

            case 3:
                as = STRINGS;
                as[i] = s2;
                i = 5;
                s = "";
                break;

            case 4:
                as = STRINGS;
                as[i] = s2;
                i = 6;
                s = "";
                break;

            case 5:
                as = STRINGS;
                as[i] = s2;
                i = 7;
                s = "";
                break;

            case 6:
                as = STRINGS;
                as[i] = s2;
                i = 8;
                s = "";
                break;

            case 7:
                as = STRINGS;
                as[i] = s2;
                i = 9;
                s = "";
                break;

            case 8:
                as = STRINGS;
                as[i] = s2;
                i = 10;
                s = "";
                break;

            case 9:
                as = STRINGS;
                as[i] = s2;
                i = 11;
                s = "";
                break;

            case 10:
                as = STRINGS;
                as[i] = s2;
                i = 12;
                s = "";
                break;

            case 11:
                as = STRINGS;
                as[i] = s2;
                i = 13;
                s = "";
                break;

            case 12:
                as = STRINGS;
                as[i] = s2;
                break decode;
            }
        }

        // getClassName returns this value, which is captured once at class load.
        className = AppMain.class.getName();
    }

    /**
     * options must be stored before initLayout runs, because initLayout reads
     * options.isStandalone() and passes options to OpenAction.
     */
    public RecordTreePanel(PanelOptions options)
    {
        this.options = options;
        initLayout();
    }

    @Override
    public void addNotify()
    {
        // super.addNotify runs first so the panel is already in a displayable hierarchy when the
        // tree build is queued; the cast assumes the wrapper's table is a TreeSource.
        super.addNotify();
        refreshTable((TreeSource)table.getTable());
    }

    private void applyRecord(Item item)
        throws IOException
    {
        // Selects the item, clears the options' sink by passing null, and returns focus to the
        // table; an IOException from these steps goes to the caller.
        selectionModel.select(item);
        options.setSink((ItemSink)null);
        table.requestFocusInWindow();
    }

    private JButton createRemoveButton()
    {
        // Starts disabled; initLayout passes this button and the edit button to
        // SelectionButtonUpdater.
        JButton jbutton = ComponentFactory.createButton(new RecordRemoveAction(this), STRINGS[8]);
        jbutton.setEnabled(false);
        return jbutton;
    }

    private JButton createEditButton()
    {
        JButton jbutton = ComponentFactory.createButton(new ListDialogAction(this), STRINGS[13]);
        jbutton.setEnabled(false);
        return jbutton;
    }

    private Action createAction()
    {
        return new Loader(this, STRINGS[12], true);
    }

    private JButton createActionButton()
    {
        return ComponentFactory.createButton(createAction(), STRINGS[0]);
    }

    private JButton createBrowseButton()
    {
        return ComponentFactory.createButton(new BrowseAction(this, STRINGS[10]), STRINGS[9]);
    }

    private JButton createOpenButton()
    {
        return ComponentFactory.createButton(new OpenAction(this, selectionModel, options), STRINGS[11]);
    }

    private void showWindow(Window window)
        throws Exception
    {
        // Runs a DialogLauncher2 for the window through GuiThreads.invokeAndWait and passes any
        // Exception it raises to the caller.
        GuiThreads.invokeAndWait(new DialogLauncher2(this, window));
    }

    private void refreshTable(TreeSource treetable)
    {
        // Queues the tree build as a TreeBuilderTask instead of running it inline.
        GuiThreads.invokeLater(new TreeBuilderTask(this, treetable));
    }

    private JComponent createSelectionComponent(List list, Model model, String s)
    {
        // When BuildFlags.flowMode is 0, an empty list gives a text field at once. Otherwise
        // collectLeaves decides: a list left empty by the tree walk also gives a text field, and a
        // list with entries left gives an editable combo box. For example, if the walk leaves pear
        // and apple, the box offers apple, then pear.
        int i = list.size();
        if (BuildFlags.flowMode == 0)
        {
            if (i == 0)
            {
                return ComponentFactory.createTextField("", 30, s);
            }
            i = collectLeaves(list, model) ? 1 : 0;
        }
        if (i == 0)
        {
            // toArray with a String array requires every remaining element to be a String, or it
            // throws ArrayStoreException; the sort is case-sensitive natural order, so B comes
            // before a.
            String as[] = (String[])list.toArray(new String[list.size()]);
            Arrays.sort(as);
            JComboBox jcombobox = ComponentFactory.createComboBox(as, null, s);
            jcombobox.setEditable(true);
            ((JTextComponent)jcombobox.getEditor().getEditorComponent()).setText("");
            return jcombobox;
        }
        return ComponentFactory.createTextField("", 30, s);
    }

    private Item getRecordAt(int i)
    {
        // A negative row, which getSelectedRow returns when nothing is selected, yields null;
        // otherwise the item comes from column 0 of the model.
        if (i > -1)
        {
            return (Item)table.getTable().getModel().getValueAt(i, 0);
        } else
        {
            return null;
        }
    }

    private Item getSelectedRecord()
    {
        return getRecordAt(table.getTable().getSelectedRow());
    }

    /**
     * When BuildFlags.flowMode is 0, this runs once for each selected row. If flag1 is set, it
     * first adds all descendants through collectChildren, then it adds the row's item. If flag is
     * set, it then adds each ancestor below the root, nearest first. Example: with root, A, B, C,
     * where B is selected, B is the child of A and C is the child of B, both flags give [C, B, A].
     * Rows that share ancestors add those ancestors again, so the list can hold duplicates.
     */
    private List collectSelection(boolean flag, boolean flag1)
    {
        int j = BuildFlags.flowMode;
        int rows[] = table.getTable().getSelectedRows();
        ArrayList arraylist = new ArrayList();
        int i = 0;
        do
        {
            if (i >= rows.length)
            {
                break;
            }
            Item item = (Item)table.getTable().getValueAt(rows[i], 0);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)((TreeSource)table.getTable()).getTree().getPathForRow(rows[i]).getLastPathComponent();
            boolean flag2 = flag1;
            if (j == 0)
            {
                if (flag2)
                {
                    collectChildren(node, arraylist);
                }
                arraylist.add(item);
                flag2 = flag;
            }
            do
            {
                if (!flag2)
                {
                    break;
                }
                // The walk stops when the node's parent is the root, so the root's own user object
                // is never added; a node directly under the root adds no ancestors.
                if (node.getParent().getParent() == null)
                {
                    break;
                }
                node = (DefaultMutableTreeNode)node.getParent();
                arraylist.add(node.getUserObject());
            } while (j == 0);
            i++;
        } while (j == 0);
        return arraylist;
    }

    /**
     * Adds every descendant in post-order: a child's own descendants go in before the child
     * itself, so the deepest nodes come first. A leaf adds nothing.
     */
    private void collectChildren(DefaultMutableTreeNode defaultmutabletreenode, List list)
    {
        int j = BuildFlags.flowMode;
        DefaultMutableTreeNode defaultmutabletreenode1 = defaultmutabletreenode;
        if (j == 0)
        {
            if (defaultmutabletreenode1.isLeaf())
            {
                return;
            }
            defaultmutabletreenode1 = defaultmutabletreenode;
        }
        Enumeration enumeration = defaultmutabletreenode1.children();
        do
        {
            if (!enumeration.hasMoreElements())
            {
                break;
            }
            DefaultMutableTreeNode defaultmutabletreenode2 = (DefaultMutableTreeNode)enumeration.nextElement();
            collectChildren(defaultmutabletreenode2, list);
            list.add(defaultmutabletreenode2.getUserObject());
        } while (j == 0);
    }

    private void initLayout()
    {
        // Both buttons are created before the table wrapper, because SelectionButtonUpdater takes
        // them as arguments.
        JButton jbutton = createEditButton();
        JButton jbutton1 = createRemoveButton();
        table = new SelectionButtonUpdater(this, jbutton1, jbutton);
        // The fixed preferred size and transparency apply only when BuildFlags.flowMode is 0 and
        // the panel is not standalone.
        if (BuildFlags.flowMode == 0 && !options.isStandalone())
        {
            table.setPreferredSize(new Dimension(400, 360));
            setOpaque(false);
        }
        // The TreeSelector is built over the same model the tree shows, so selections made through
        // selectionModel refer to nodes of that tree.
        Model model = (Model)((TreeSource)table.getTable()).getTree().getModel();
        selectionModel = new TreeSelector(model);
        table.getPrimaryComponent().putClientProperty(Telemetry.startMarker, STRINGS[5]);
        table.getSecondaryComponent().putClientProperty(Telemetry.startMarker, STRINGS[4]);
        JButton jbutton2 = createActionButton();
        ButtonBar buttonbar = table.getButtonBar();
        buttonbar.addGap();
        buttonbar.addCentered(jbutton);
        buttonbar.addGap();
        buttonbar.addCentered(jbutton1);
        // The three column calls together leave one GROW column at index 1 ahead of the columns
        // already there: FIXED is inserted before GROW and then removed. jbutton2 is then placed
        // with CellConstraint(1, 1).
        buttonbar.layout().insertColumn(1, Position.GROW);
        buttonbar.layout().insertColumn(1, Position.FIXED);
        buttonbar.layout().removeColumn(1);
        buttonbar.add(jbutton2, new CellConstraint(1, 1));
        ButtonBar buttonbar1 = new ButtonBar();
        buttonbar1.addCentered(createOpenButton());
        buttonbar1.addStretch();
        buttonbar1.addCentered(createBrowseButton());
        // The second layout spec gets STRINGS[1] appended only when the panel is not standalone.
        ButtonLayout layout = new ButtonLayout(STRINGS[6], STRINGS[2] + (!options.isStandalone() ? STRINGS[1] : ""));
        CellConstraint constraints = new CellConstraint();
        ButtonBarBase buttonbarbase = GraphicsUtil.createBuilder(this, layout, STRINGS[7]);
        // The clone gives the label its own constraint object, separate from the constraints
        // instance that is reused for the table and both button bars.
        buttonbarbase.addLabeled(STRINGS[3], (CellConstraint)constraints.span(1, 1, 2, 1).clone(), table, constraints.span(1, 3, 2, 2));
        buttonbarbase.add(buttonbar.getPanel(), constraints.at(4, 3));
        buttonbarbase.add(buttonbar1.getPanel(), constraints.at(4, 4));
    }

    private boolean matches(ItemSink sink)
    {
        // A null sink is rejected only when BuildFlags.flowMode is 0; otherwise the sink decides
        // whether it accepts the application's current item sink.
        if (BuildFlags.flowMode == 0 && sink == null)
        {
            return false;
        } else
        {
            return sink.accepts(App.getInstance().getItemSink());
        }
    }

    /**
     * Walks the tree from the root with a TreeNodeRemover over list and reports whether list is
     * empty when the walk finishes.
     */
    private boolean collectLeaves(List list, Model model)
    {
        (new TreeNodeRemover(this, list)).walk((DefaultMutableTreeNode)model.getRoot());
        return list.isEmpty();
    }

    /**
     * These static accessors give package classes, such as the actions and listeners created
     * above, access to this panel's private members and methods.
     */
    static Item selectedRecordOf(RecordTreePanel recordtreepanel)
    {
        return recordtreepanel.getSelectedRecord();
    }

    static PanelOptions optionsOf(RecordTreePanel recordtreepanel)
    {
        return recordtreepanel.options;
    }

    static boolean matchesOf(RecordTreePanel recordtreepanel, ItemSink sink)
    {
        return recordtreepanel.matches(sink);
    }

    static void showWindowOf(RecordTreePanel recordtreepanel, Window window)
        throws Exception
    {
        recordtreepanel.showWindow(window);
    }

    static void applyRecordOf(RecordTreePanel recordtreepanel, Item item)
        throws IOException
    {
        recordtreepanel.applyRecord(item);
    }

    static ControllerContext tableOf(RecordTreePanel recordtreepanel)
    {
        return recordtreepanel.table;
    }

    static String getClassName()
    {
        return className;
    }

    static TreeSelector selectionModelOf(RecordTreePanel recordtreepanel)
    {
        return recordtreepanel.selectionModel;
    }

    static List collectSelectionOf(RecordTreePanel recordtreepanel, boolean flag, boolean flag1)
    {
        return recordtreepanel.collectSelection(flag, flag1);
    }

    static Item getRecordAtOf(RecordTreePanel recordtreepanel, int i)
    {
        return recordtreepanel.getRecordAt(i);
    }

    static JComponent createSelectionComponentOf(RecordTreePanel recordtreepanel, List list, Model model, String s)
    {
        return recordtreepanel.createSelectionComponent(list, model, s);
    }

    /**
     * table and selectionModel are assigned in initLayout and options in the constructor, so all
     * three are set once construction completes.
     */
    private static final String className;
    private TreeSelector selectionModel;
    private ControllerContext table;
    private PanelOptions options;
}
