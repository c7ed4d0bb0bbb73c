/*
 * Finds a text component's editing actions and builds its popup menu. findActions scans the
 * component's ActionMap and matches actions by the value each stores under one property key. It
 * gives each matched action localized texts, a mnemonic and a shortcut, and it collects MenuAction
 * instances as custom actions. createPopupMenu adds items for the actions found, always adds a
 * delete item, appends the custom actions, and then sets enabled states from the selection,
 * editability, document length and clipboard. setListening registers a ClipboardListener for focus
 * and mouse AWT events, and turning it off clears the stored actions.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class TextEditActions
{
  /**
   * Names the resource bundle behind every localized text. The static block sets it from a class
   * name.
   */
  private static final String bundleName;
  
  private ClipboardListener listener;
  private Action copyAction, cutAction, pasteAction, selectAllAction, deleteAction;
  /**
   * Starts as the shared immutable empty list. findActions allocates an ArrayList only when it
   * finds a MenuAction, because adding to EMPTY_LIST would throw UnsupportedOperationException.
   */
  private List customActions = Collections.EMPTY_LIST;
  private List names;
  /**
   * Decoded string table. Property keys, bundle keys and matched action names are all looked up by
   * index into it.
   */
  private static final String[] strings;
  
  public TextEditActions()
  {
    this(true);
  }
  
  public TextEditActions(List customActionNames)
  {
    this(true,customActionNames);
  }
  
  public TextEditActions(boolean startListening)
  {
    // Listening is switched on before names is set, so the AWT listener is already registered when
    // the rest of the constructor runs.
    if (startListening)
      setListening(true);
    names = new ArrayList(3);
    names.add(strings[25]);
  }
  
  public TextEditActions(boolean startListening, List customActionNames)
  {
    if (startListening)
      setListening(true);
    // Copies the list before sorting, so the caller's list keeps its order.
    names = new ArrayList(customActionNames);
    Collections.sort(names);
  }
  
  /**
   * On Windows, a press with the button-1 bit set counts only when Ctrl is also held. On any other
   * platform, or when the button-1 bit is clear, only the button-3 bit decides.
   */
  public static boolean isAddSelectionClick(MouseEvent me)
  {
    int modifiers = me.getModifiers();
    // on this platform a button 1 click counts only together with Ctrl
    if (Platform.isWindows() && (modifiers & InputEvent.BUTTON1_MASK) != 0)
      return ((modifiers & InputEvent.CTRL_MASK) != 0);
    return ((modifiers & InputEvent.BUTTON3_MASK) != 0);
  }
  
  public void initActions(JTextComponent textComponent)
  {
    findActions(textComponent);
  }
  
  public JPopupMenu createPopupMenu(JTextComponent textComponent)
  {
    JPopupMenu jpop = ComponentFactory.createPopupMenu();
    // collect the standard and custom actions from the component's action map
    findActions(textComponent);
    
    // findActions never resets these fields. An action found for an earlier component therefore
    // stays in place when the current component lacks it.
    if (cutAction != null)
    {
      JMenuItem item = createMenuItem(cutAction);
      // The menu text is replaced with a localized string from the bundle; the mnemonic set by
      // findActions stays on the action.
      GraphicsUtil.setMenuText(item,LocaleBundles.getBundle(bundleName).getString(strings[19]),true);
      jpop.add(item);
    }
    
    if (copyAction != null)
    {
      JMenuItem item = createMenuItem(copyAction);
      GraphicsUtil.setMenuText(item,LocaleBundles.getBundle(bundleName).getString(strings[20]),true);
      jpop.add(item);
    }
    
    if (pasteAction != null)
    {
      JMenuItem item = createMenuItem(pasteAction);
      GraphicsUtil.setMenuText(item,LocaleBundles.getBundle(bundleName).getString(strings[18]),true);
      jpop.add(item);
    }
    
    // The delete item is always present. When none was found, a DeleteSelectionAction is created
    // and kept in the field, so later menus reuse it.
    if (deleteAction != null)
    {
      JMenuItem item = createMenuItem(deleteAction);
      jpop.add(item);
    }
    else
    {
      deleteAction = new DeleteSelectionAction();
      jpop.add(createMenuItem(deleteAction));
    }
    
    if (selectAllAction != null)
    {
      // The separator appears only when there is a select-all item to follow it.
      jpop.add(new JPopupMenu.Separator());
      JMenuItem item = createMenuItem(selectAllAction);
      GraphicsUtil.setMenuText(item,LocaleBundles.getBundle(bundleName).getString(strings[17]),true);
      jpop.add(item);
    }
    
    // Custom actions build their own items through MenuAction.createMenuItem, so this class's
    // tooltip and icon stripping does not apply to them.
    if (! customActions.isEmpty())
    {
      jpop.add(new JSeparator());
      for (int i = 0, n = customActions.size(); i < n; i++)
      {
        MenuAction ma = (MenuAction)customActions.get(i);
        JMenuItem item = ma.createMenuItem();
        jpop.add(item);
      }
    }
    // Enabled states are set after every item exists, using the component's state at the moment
    // the menu is built.
    updateEnabledState(textComponent);
    
    jpop.addPopupMenuListener(new PopupMenuListener2(this,jpop));
    
    return jpop;
  }
  
  
  
  /**
   * Returns true when the system clipboard has no content, or when its content cannot be read as a
   * string. Copied image data, for example, disables paste.
   */
  public boolean isClipboardEmpty()
  {
    Transferable content = Toolkit.getDefaultToolkit().
    getSystemClipboard().getContents(this);
    if (content == null)
      return true;
    return ! content.isDataFlavorSupported(DataFlavor.
        stringFlavor);
  }
  
  /**
   * JTextComponent reports selection start no greater than end, so equal values mean only a caret.
   * For example, (4, 9) gives true and (5, 5) gives false.
   */
  public boolean hasSelection(int dot, int mark)
  {
    return (dot < mark);
  }
  
  public void setListening(boolean value)
  {
    if (value)
    {
      // The listener is created once and then reused across later calls that switch listening back
      // on.
      if (listener == null)
        listener = new ClipboardListener(this,null);
      // Registered with the toolkit, so it receives focus and mouse events from every component in
      // the application.
      Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    }
    else
    {
      Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
      listener = null;
      // Clearing the fields keeps actions from a previous component from lingering until the next
      // scan finds replacements.
      copyAction = cutAction = selectAllAction = pasteAction = deleteAction = null;
    }
  }
  
  public void updateEnabledState(JTextComponent jtc)
  {
    // Each update step returns early when its action is null, so a partial set of actions is
    // handled.
    updateCutCopyState(jtc);
    updatePasteState(jtc);
    updateDeleteState(jtc);
    updateSelectAllState(jtc.getDocument());
  }
  
  protected JMenuItem createMenuItem(Action action)
  {
    JMenuItem item = new JMenuItem(action);
    // JMenuItem(Action) takes the tooltip and icon from the action's properties; clearing them
    // leaves a plain menu item.
    item.setToolTipText(null);
    item.setIcon(null);
    return item;
  }
  
  private void findActions(JTextComponent c)
  {
    // Only the custom list is reset on each scan; the standard fields change only when a match is
    // found.
    customActions = Collections.EMPTY_LIST;
    ActionMap actionMap = c.getActionMap();
    Object[] actionNames = actionMap.allKeys();
    for (int i = 0; i < actionNames.length; i++)
    {
      Object key = actionNames[i];
      Action action = actionMap.get(key);
      // Actions are matched by the value stored under this property key, not by their ActionMap
      // key, so an action registered under any key can still match.
      Object realName = action.getValue(strings[1]);
      if (strings[0].equals(realName))
      {
        cutAction = action;
        cutAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[3]));
        cutAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[2]));
        cutAction.putValue(strings[7], new Integer('t'));
        // The accelerator uses the platform's menu shortcut modifier, which is Ctrl on most
        // systems and Command on macOS.
        cutAction.putValue(strings[9], KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
      }
      else if (strings[10].equals(realName))
      {
        copyAction = action;
        copyAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[4]));
        copyAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[14]));
        copyAction.putValue(strings[7], new Integer('C'));
        copyAction.putValue(strings[9], KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
      }
      else if (strings[11].equals(realName))
      {
        pasteAction = action;
        pasteAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[13]));
        pasteAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[8]));
        pasteAction.putValue(strings[7], new Integer('P'));
        pasteAction.putValue(strings[9], KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
      }
      else if (strings[16].equals(realName))
      {
        selectAllAction = action;
        selectAllAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[12]));
        selectAllAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[15]));
        selectAllAction.putValue(strings[7], new Integer('A'));
        selectAllAction.putValue(strings[9], KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
      }
      else if (action instanceof MenuAction)
      {
        if (customActions == Collections.EMPTY_LIST)
          customActions = new ArrayList();
        customActions.add(action);
      }
    }
  }
  
  /*
   *  Update state of Cut/Copy Action based on selection in text component
   */
  private void updateCutCopyState(JTextComponent c)
  {
    int dot = c.getSelectionStart();
    int mark = c.getSelectionEnd();
    // Password fields never allow cut or copy, whatever their selection.
    if (c instanceof JPasswordField)
    {
      if (copyAction != null)
        copyAction.setEnabled(false);
      if (cutAction == null)
        return;
      cutAction.setEnabled(false);
    }
    else if (hasSelection(dot, mark))
    {
      if (copyAction != null)
        copyAction.setEnabled(true);
      if (cutAction == null)
        return;
      // Cut also needs an editable component, while copy needs only a selection. A selection in a
      // read-only field therefore enables copy and disables cut.
      cutAction.setEnabled(c.isEditable());
    }
    else
    {
      if (copyAction != null)
        copyAction.setEnabled(false);
      if (cutAction == null)
        return;
      cutAction.setEnabled(false);
    }
  }
  
  /*
   *  Update state and texts of delete action based on whether the
   *  component is editable, has content and has a selection.
   */
  private void updateDeleteState(JTextComponent textPane)
  {
    // Delete is enabled only when the component is editable and its document is non-empty. The
    // label pair then depends on whether there is a selection.
    if (textPane.isEditable()
    && textPane.getDocument().getLength() > 0)
    {
      if (deleteAction == null)
        return;
      deleteAction.setEnabled(true);
      if (hasSelection(textPane.getSelectionStart(),
      textPane.getSelectionEnd()))
      {
        deleteAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[23]));
        deleteAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[22]));
      }
      else
      {
        // These are the same texts used in the disabled case below, so a disabled delete always
        // shows its no-selection labels.
        deleteAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[21]));
        deleteAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[24]));
      }
    }
    else
    {
      if (deleteAction == null)
        return;
      deleteAction.setEnabled(false);
      deleteAction.putValue(strings[5], LocaleBundles.getBundle(bundleName).getString(strings[21]));
      deleteAction.putValue(strings[6], LocaleBundles.getBundle(bundleName).getString(strings[24]));
    }
  }
  
  /*
   *  Update state of paste action based on contents of clipboard
   *  and whether the component is editable.
   */
  private void updatePasteState(JTextComponent textPane)
  {
    if (pasteAction == null)
      return;
    // Paste needs both an editable component and string content on the clipboard.
    pasteAction.setEnabled(textPane.isEditable()
    && !isClipboardEmpty());
  }
  
  /**
   *  Update state of Select All action based on whether empty
   *  document
   */
  private void updateSelectAllState(Document document)
  {
    // Select all is enabled only when the document has at least one character.
    if (document.getLength() > 0)
    {
      if (selectAllAction == null)
        return;
      selectAllAction.setEnabled(true);
    }
    else
    {
      if (selectAllAction == null)
        return;
      selectAllAction.setEnabled(false);
    }
  }
  
  static List getCustomActions(TextEditActions actions)
  {
    // Returns the live list, not a copy, so callers see the result of the latest findActions scan.
    return actions.customActions;
  }
  
  static String getBundleName()
  {
    return bundleName;
  }
  
  /*
   *  Reverses the XOR encoding of the string table.
   */
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // Uses the same five-key cycle as the other decode method, but with its own keys. Index 6,
      // for example, takes the case 1 key.
      switch (i % 5)
      {
      case 0:
        key = 28;
        break;
      case 1:
        key = 85;
        break;
      case 2:
        key = 109;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
  
  static
  {
    // All 26 entries are decoded once at class load; the indices used elsewhere run from 0 to 25.
    String[] encoded =
    {
      "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", ""
    };
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++)
      decoded[i] = decode(encoded[i]);
    strings = decoded;
    // The bundle name is the fully qualified name of OwnerClass, so every bundle lookup resolves
    // against that name.
    bundleName = OwnerClass.class.getName();
  }
}
