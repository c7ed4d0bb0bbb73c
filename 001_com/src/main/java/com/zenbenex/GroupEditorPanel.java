/*
 * Edits groups and their aliases in a two-table panel. A preferences string is parsed into a
 * sorted map from each group to a read-only table model of its aliases, and the map's keys become
 * the rows of the left table. The right table starts with a shared empty model and its primary
 * button disabled. save writes the map back to preferences as newline-separated text. Model and
 * selection listeners are kept in fields so the same instances can be removed later, and the
 * static package-level helpers give other classes access to the private tables, map and factory
 * methods.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * Provides groups editor panel. Groups are displayed in the left list; neither
 * the left nor the right list has a header.
 */
class GroupEditorPanel extends AbstractEditorPanel {

   /** Contains data for groups listbox. */
   private Map groupMap = parseGroups( Preferences.get( ConstantTable.GROUPS, S[29] ));
   /** Contains left side editor. */
   private BaseTable leftPanel;
   /** Contains right side editor. */
   private BaseTable rightPanel;
   /** Listens to <code>leftPanel</code> model changes. */
   private TableModelListener modelListener;
   /** Listens to <code>leftPanel</code> selection changes. */
   private ListSelectionListener selectionListener;
   /** Separator. */
   private static final String S_SEP = "\n";
   /** Empty model for <code>rightPanel</code>. */
   private static final DefaultTableModel RO_TBL_MODEL =
      new ReadOnlyTableModel( new Object[ 0][], " " );

   /**
    * Creates a new Groups Panel.
    * 
    * @param owner
    *           parent frame
    */
   GroupEditorPanel( MainFrame owner ) {
      // The groupMap field initializer has already run by this point, so initComponents can build
      // the left table from the parsed groups.
      super( owner );
      initComponents();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getTitle( boolean editMode ) {
      return S[13];
   }

   /**
    * Saves option to <code>Preferences</code>.
    */
   @Override
   public void save() {
      // Overwrites the stored setting with the current map, serialized by toText in the map's key
      // order.
      Preferences.put( ConstantTable.GROUPS, toText( groupMap ));
   }

   /** {@inheritDoc} */
   @Override
   protected void addListeners() {
      // The listener is kept in a field because removeListeners must pass the same instance to
      // detach it.
      leftPanel.getTable().getModel().addTableModelListener(
         modelListener = new ModelSyncListener( this ));
      leftPanel.getTable().getSelectionModel().addListSelectionListener(
         selectionListener = new SelectionSyncListener( this ));
   }

   /** {@inheritDoc} */
   @Override
   protected void removeListeners() {
      leftPanel.getTable().getModel().removeTableModelListener( modelListener );
      leftPanel.getTable().getSelectionModel().removeListSelectionListener(
         selectionListener );
   }

   /** Creates a table cell renderer used by left list. */
   private DefaultTableCellRenderer createRenderer() {
      return new IconCellRenderer( this );
   }
   
   /** Creates a table model used by right list. */
   private DefaultTableModel createModel( List list ) {
      // Because toRows copies each element into a fresh array, the caller may clear or reuse the
      // list afterwards.
      return new ReadOnlyTableModel( toRows( list ), " " );
   }
   
   /** Returns array of rows for right list given list of objects. */
   private Object[][] toRows( List list ) {
      // An empty list yields a zero-row table rather than an array of empty rows.
      if ( list.isEmpty() ) {
         return new Object[0][];
      }
      int size = list.size();
      // Builds a single-column table: for example, the list [a, b] becomes {{a}, {b}}.
      Object[][] a = new Object[size][1];
      for ( int i = 0; i < size; i++ ) {
         a[i][0] = list.get( i );
      }
      return a;
   }
   
   /** Builds data for the left list box. */
   private Map parseGroups( String settings ) {
      // A TreeMap keeps the groups sorted by key, so the left table and the saved text both list
      // them in that order. This needs keys that compare with each other.
      Map groupMap = new TreeMap();
      // expected format: a group name, followed by its aliases, closed by a
      // separator entry
      boolean newname = true;
      List names = new ArrayList();
      ConstantPair currentGroup = null;
      // Tokens that are empty or only whitespace are skipped. The separator check compares the
      // untrimmed token, while names and aliases are trimmed.
      for ( String name : settings.split( S[31] )) {
         if ( name.trim().length() == 0 ) {
            continue;
         }
         if ( S[30].equals( name )) {
            // Closes the current group. A later group with an equal key replaces the earlier one.
            // Aliases after the last separator are dropped if no closing separator follows.
            groupMap.put( currentGroup, createModel( names )); // force a new set
            names.clear();
            newname = true;
         } else if ( newname ) {
            // The first token after a separator, or at the start of the text, names the group. For
            // example, the tokens G, X, y and then the separator map G's pair to alias rows {{x},
            // {y}}.
            currentGroup = Preferences.toPair( name.trim() );
            newname = false;
         } else {
            names.add( name.trim().toLowerCase() ); // add alias
         }
      }
      return groupMap;
   }

   /** Converts data from <code>groupMap</code> to text. */
   private String toText( Map groupMap ) {
      StringBuffer buf = new StringBuffer( 256 );
      for ( Iterator iter = groupMap.entrySet().iterator(); iter.hasNext(); ) {
         Map.Entry entry = ( Map.Entry )iter.next();

         // Each group is written as its key text, then one line per alias row, then a separator
         // line. This is the same layout that parseGroups reads.
         buf.append( entry.getKey().toString()).append( S_SEP );
         DefaultTableModel model = ( DefaultTableModel )entry.getValue();
         for ( int row = 0, rows = model.getRowCount(); row < rows ; row++ ) {
            buf.append( model.getValueAt( row, 0 )).append( S_SEP );
         }
         buf.append( S[30] ).append( S_SEP );
      }
      return buf.toString();
   }

   /** Provides default rows for given group. */
   private List getItemsFor( ConstantPair pair ) {
      List list = new ArrayList();
      // Known pairs get fixed default aliases: two for PAIR_N, two for PAIR_F and one for PAIR_M.
      // Any other pair gets an empty list.
      if ( pair == ConstantPair.PAIR_N ) {
         list.add( S[4] );
         list.add( S[2]);
      }
      if ( pair == ConstantPair.PAIR_F ) {
         list.add( S[3] );
         list.add( S[1]);
      }
      if ( pair == ConstantPair.PAIR_M ) {
         list.add( S[0] );
      }
      return list;
   }
   
   /** Extracts key values from <code>groupMap</code> and returns an array. */
   private Object[][] keysToRows( Map map ) {
      // Produces one single-column row per key, in the map's iteration order, which is sorted for
      // the TreeMap built here.
      Object[][] a = new Object[map.size()][1];
      int i = 0;
      for ( Iterator iter = map.keySet().iterator(); iter.hasNext(); ) {
         a[i++][0] = iter.next();
      }
      return a;
   }
   
   /** Provides left table icon. */
   private Icon iconFor( ConstantPair pair ) {
      if ( pair == ConstantPair.PAIR_F ) {
         return ImageCache.loadIcon( S[5] );
      }
      if ( pair == ConstantPair.PAIR_N ) {
         return ImageCache.loadIcon( S[7] );
      }
      // This is the fallback icon for every pair other than PAIR_F and PAIR_N.
      return ImageCache.loadIcon( S[6] );
   }

   /** Provides the default groups. */
   private List defaultItems() {
      List list = new ArrayList();
      // The default group list holds only PAIR_F.
      list.add( ConstantPair.PAIR_F );
      return list;
   }

   /**
    * Initializes components.
    */
   private void initComponents() {
      // The left table's rows are a snapshot of the group keys at construction time. Later changes
      // to groupMap are not reflected here automatically.
      leftPanel = new PickerDialog( this, new ReadOnlyTableModel( keysToRows( groupMap ),
                                                      " " ),
         1, S[18] );
      leftPanel.getTable().setTableHeader( null );
      leftPanel.getTable().setDefaultRenderer( Object. class, 
                                            createRenderer());
      leftPanel.setTexts( S[26], S[25], S[19],
         S[22] );
      leftPanel.getPrimaryButton().putClientProperty( Telemetry.startMarker,
         S[22] );
      leftPanel.getSecondaryButton().putClientProperty( Telemetry.startMarker,
         S[16] );

      // All alias tables that were never assigned a model share the single static empty model.
      rightPanel = new UniqueNameValidator( this, RO_TBL_MODEL, 1, S[20] );
      rightPanel.getTable().setTableHeader( null );
      rightPanel.setTexts( S[11], S[12], S[9], S[10] );
      rightPanel.getPrimaryButton().setEnabled( false );
      rightPanel.getPrimaryButton().setText( S[24] );
      rightPanel.getPrimaryButton().setMnemonic( 'd' );
      rightPanel.getPrimaryButton().putClientProperty( Telemetry.startMarker,
         S[10] );
      rightPanel.getSecondaryButton().setText( S[14] );
      rightPanel.getSecondaryButton().setMnemonic( 'v' );
      rightPanel.getSecondaryButton().putClientProperty( Telemetry.startMarker,
         S[23] );
      // create the panel builder and lay out both lists
      ButtonBarBase bar = GraphicsUtil.createBuilder(
         this, new ButtonLayout( S[17], S[28] ),
         S[13] );
      bar.setBorder( panelBorder );
      CellConstraint constraints = new CellConstraint();
      // The labels sit at rows 1 and 6, the tables at rows 3 and 8, and each table's button bar is
      // in column 3 beside it. The label constraint is cloned because the same constraints object
      // is reused and changed by the next at call.
      bar.addLabeled( S[27], //
         ( CellConstraint )constraints.at( 1, 1, S[8] ).clone(),
         leftPanel,
         constraints.at( 1, 3, S[21] ));
      bar.add( leftPanel.getButtonBar().getPanel(), constraints.at( 3, 3 ));
      bar.addLabeled( S[15], //
         ( CellConstraint )constraints.at( 1, 6, S[8] ).clone(),
         rightPanel,
         constraints.at( 1, 8, S[21] ));
      bar.add( rightPanel.getButtonBar().getPanel(), constraints.at( 3, 8 ));
   }
   
   static Map getGroupMap( GroupEditorPanel panel ) {
      return panel.groupMap;
   }

   static BaseTable getTableView( GroupEditorPanel panel ) {
      return panel.leftPanel;
   }

   static BaseTable aliasesOf( GroupEditorPanel panel ) {
      return panel.rightPanel;
   }

   static List defaultItemsOf( GroupEditorPanel panel ) {
      return panel.defaultItems();
   }

   static List itemsOf( GroupEditorPanel panel, ConstantPair pair ) {
      return panel.getItemsFor( pair );
   }

   static DefaultTableModel modelOf( GroupEditorPanel panel, List list ) {
      // A null list maps to the shared empty model instead of a new zero-row model.
      return list != null ? panel.createModel( list ) : RO_TBL_MODEL;
   }

   static Object[][] rowsOf( GroupEditorPanel panel, List list ) {
      return panel.toRows( list );
   }

   static DefaultTableCellRenderer rendererOf( GroupEditorPanel panel ) {
      return panel.createRenderer();
   }

   static Icon iconOf( GroupEditorPanel panel, ConstantPair pair ) {
      return panel.iconFor( pair );
   }

   private static final String[] S;

   /* decode the encoded string constants. */
   static {
      // S is filled when the class loads, before any constructor runs, so the groupMap field
      // initializer can read it.
      String[] encoded = {
         "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", ""
      };
      S = new String[encoded.length];
      for ( int i = 0; i < encoded.length; i++ ) {
         S[i] = decode( encoded[i] );
      }
   }

   /** Reverses the XOR encoding of a string constant. */
   private static String decode( String encoded ) {
      // Each character is XORed with one of five keys, chosen by its index modulo 5. For example,
      // indexes 0 and 5 use the same key. The result is interned.
      char[] chars = encoded.toCharArray();
      for ( int i = 0; i < chars.length; i++ ) {
         int key;
         switch ( i % 5 ) {
            case 0:
               key = 95;
               break;
            case 1:
               key = 119;
               break;
            case 2:
               key = 92;
               break;
            case 3:
               key = 71;
               break;
            default:
               key = 30;
               break;
         }
         chars[i] = ( char )( chars[i] ^ key );
      }
      return new String( chars ).intern();
   }
}
