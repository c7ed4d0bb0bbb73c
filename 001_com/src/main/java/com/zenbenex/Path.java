/*
 * Attaches a FocusHighlighter with two fixed grey tones to a tree and registers it on the window.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JTree;

public class Path 
{
  public static void install(JTree tree, Window window) 
  {
    Color clr1 = new Color(237, 237, 237), clr2 = new Color(223, 228, 234);
    
    final FocusHighlighter hl = new FocusHighlighter(tree, clr2, clr1);
    
    window.addWindowFocusListener(hl);
    window.addWindowListener(new WindowListenerAdapter(window, hl));
  }
}
