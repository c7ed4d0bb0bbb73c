/*
 * Window listener that sets up and tears down per-window state for the main frame. On open it
 * looks up a layout session, remembers the current shared PopupFactory, activates the session,
 * installs a custom popup factory if asked to, and queues a snapshot task. On close it removes
 * itself, clears a system property, deactivates the session, flushes the model, saves window
 * bounds to a settings file, restores the earlier popup factory and disposes the controller.
 */
package com.zenbenex;

import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.PopupFactory;

import app.core.Session;

class WindowStateHandler extends WindowAdapter
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  private Window window;
  private MainFrame owner;
  /**
   * The shared factory that was in place before windowOpened; it is restored on close and then
   * cleared.
   */
  private PopupFactory previousPopupFactory;
  private boolean useCustomPopups;
  /**
   * Session looked up on open, activated then, and deactivated on close.
   */
  private Session layoutState;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  public WindowStateHandler(final Window window, final MainFrame owner, final boolean useCustomPopups)
  {
    super();
    this.window = window;
    this.owner = owner;
    this.useCustomPopups = useCustomPopups;
  } // end of <WindowStateHandler>

  //--------------------------------------------------------------------------
  // Interface methods
  //--------------------------------------------------------------------------

  public void windowClosed(final WindowEvent windowEvent)
  {
    // Removing the listener first means the windowClosed event that follows a windowClosing is not
    // delivered here, so the teardown runs once.
    this.window.removeWindowListener(this);
    System.getProperties().remove(WindowStateHandler.strings[1]);
    Logger.deactivate(this.layoutState);
    try {
      // A ValidationException2 from flushing is ignored so the rest of the teardown still runs.
      this.owner.getModel().flush();
    }
    catch (ValidationException2 ex) {
    }
    this.saveWindowState();
    // Puts back the factory captured in windowOpened; when useCustomPopups is false, this is the
    // same factory that was already installed.
    PopupFactory.setSharedInstance(this.previousPopupFactory);
    this.owner.getController().dispose();
    this.previousPopupFactory = null;
  } // end of method <windowClosed>

  public void windowClosing(final WindowEvent windowEvent)
  {
    // Closing runs the full teardown at once instead of waiting for the closed event.
    this.windowClosed(windowEvent);
  } // end of method <windowClosing>

  public void windowOpened(final WindowEvent windowEvent)
  {
    // Order matters: the old factory is captured before installPopupFactory replaces it, and the
    // session is looked up before loadLayout activates it.
    this.layoutState = this.lookupLayout();
    this.previousPopupFactory = PopupFactory.getSharedInstance();
    this.loadLayout();
    this.installPopupFactory();
    this.scheduleSnapshot(windowEvent);
  } // end of method <windowOpened>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  private Session lookupLayout()
  {
    return Logger.sessions.lookup(WindowStateHandler.strings[0]);
  } // end of method <lookupLayout>

  private void loadLayout()
  {
    final Session session = this.layoutState;
    Logger.activate(session);
  } // end of method <loadLayout>

  private void saveWindowState()
  {
    // Each window lying wholly inside its screen gets one entry; the map is stored even when it
    // stays empty.
    final HashMap hashMap = new HashMap();
    this.recordBounds(this.window, WindowStateHandler.strings[4], hashMap);
    this.recordBounds(MainFrame.controllerOf(this.owner), WindowStateHandler.strings[3], hashMap);
    try {
      // Write failures are ignored, so closing goes ahead without saved bounds.
      FileIO.store(hashMap, new File(App.getInstance().getSettingsDirectory(), WindowStateHandler.strings[2]));
    }
    catch (IOException ex) {}
  } // end of method <saveWindowState>

  private void installPopupFactory()
  {
    if (this.useCustomPopups) {
      // The custom factory is given this handler when it is created.
      PopupFactory.setSharedInstance(new CustomPopupFactory(this));
    }
  } // end of method <installPopupFactory>

  private void recordBounds(final Window window, final String name, final Map map)
  {
    // Tests the window's rectangle against the full bounds of its screen device, so a window at x
    // = -10 on a screen starting at 0 is not recorded; the stored array holds device id, x, y,
    // width and height as strings.
    final GraphicsDevice device = window.getGraphicsConfiguration().getDevice();
    final Rectangle bounds = device.getDefaultConfiguration().getBounds();
    if (BuildFlags.flag == 0 && bounds.contains(window.getX(), window.getY(), window.getWidth(), window.getHeight())) {
      map.put(name, new String[] { device.getIDstring(), String.valueOf(window.getX()), String.valueOf(window.getY()), String.valueOf(window.getWidth()), String.valueOf(window.getHeight()) });
    }
  } // end of method <recordBounds>

  private void scheduleSnapshot(final WindowEvent windowEvent)
  {
    // The snapshot task is queued for the GUI thread instead of running inside the open event.
    final SnapshotTask snapshotTask = new SnapshotTask(this, windowEvent);
    GuiThreads.invokeLater(snapshotTask);
  } // end of method <scheduleSnapshot>

  private void scheduleRestore(final WindowEvent windowEvent)
  {
    // Queues a WindowFocusTask for the event on the GUI thread; it is reached only through
    // scheduleRestoreOf.
    final WindowFocusTask restoreTask = new WindowFocusTask(this, windowEvent);
    GuiThreads.invokeLater(restoreTask);
  } // end of method <scheduleRestore>

  /**
   * These static accessors expose the private owner and scheduleRestore to code outside this
   * class.
   */
  static MainFrame getOwner(final WindowStateHandler handler)
  {
    return handler.owner;
  } // end of method <getOwner>

  static void scheduleRestoreOf(final WindowStateHandler handler, final WindowEvent windowEvent)
  {
    handler.scheduleRestore(windowEvent);
  } // end of method <scheduleRestoreOf>

  //--------------------------------------------------------------------------
  // Static fields
  //--------------------------------------------------------------------------

  private static final String[] strings;

  //--------------------------------------------------------------------------
  // Static initializer
  //--------------------------------------------------------------------------

  // decodes an obfuscated string constant
  private static String decode(final String s)
  {
    final char[] chars = s.toCharArray();
    final int length = chars.length;
    int i = 0;
    while (i < length) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 26;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 106;
          break;
        case 3:
          key = 8;
          break;
        default:
          key = 56;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
      ++i;
    }
    return new String(chars).intern();
  } // end of method <decode>

  static {
    final String[] dec = new String[5];
    dec[0] = decode("");
    dec[1] = decode("");
    dec[2] = decode("");
    dec[3] = decode("");
    dec[4] = decode("");
    strings = dec;
  } // /static {}

} // end of class
